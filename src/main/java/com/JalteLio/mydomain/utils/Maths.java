/*
 * Computes integer-box arithmetic for domain regions: the number of blocks between two corners,
 * and whether two boxes share at least one block.
 */
package com.JalteLio.mydomain.utils;

public class Maths {
    //获取高效计算的区域大小
    public static Integer getMathBlockSize(int x1, int y1, int z1, int x2, int y2, int z2) {
        // All-zero corners are read as no selection and give 0, although the same corners would
        // otherwise count as one block.
        if (x1 == 0 && y1 == 0 && z1 == 0 && x2 == 0 && y2 == 0 && z2 == 0) {
            return 0;
        }

        //xyz边长
        int dX = Math.abs(x2 - x1) + 1;
        int dY = Math.abs(y2 - y1) + 1;
        int dZ = Math.abs(z2 - z1) + 1;

        //区域方块数
        return dX * dY * dZ;
    }
    
    /**
     * Expects each box's first corner to be its minimum on every axis. Boxes that only touch still
     * count as overlapping because of <=, so x ranges 0..5 and 5..9 meet at 5.
     */
    public static boolean getMathOverlap(int x1, int y1, int z1, int x2, int y2, int z2,
                                      int x3, int y3, int z3, int x4, int y4, int z4) {
        //取重叠部分判断
        boolean xC = Math.max(x1, x3) <= Math.min(x2, x4);
        boolean yC = Math.max(y1, y3) <= Math.min(y2, y4);
        boolean zC = Math.max(z1, z3) <= Math.min(z2, z4);

        return xC && yC && zC;
    }
}
