/*
 * Holds the two integer corners of a selection, all starting at 0. sum passes them to
 * Maths.getMathBlockSize, and getSelect1 and getSelect2 format each corner as x/y/z.
 */
package com.JalteLio.mydomain.root;

import com.JalteLio.mydomain.utils.Maths;

public class DomainSelector {
    public int select_x = 0, select_y = 0, select_z = 0, select_dx = 0, select_dy = 0,
            select_dz = 0;

    public Integer sum(){
        return Maths.getMathBlockSize(this.select_x, this.select_y, this.select_z, this.select_dx, this.select_dy, this.select_dz);
    }

    public String getSelect1(){
        return this.select_x + "/" + this.select_y + "/" + this.select_z;
    }

    public String getSelect2(){
        return this.select_dx + "/" + this.select_dy + "/" + this.select_dz;
    }

    public DomainSelector getDomainSelector(){
        return this;
    }
}
