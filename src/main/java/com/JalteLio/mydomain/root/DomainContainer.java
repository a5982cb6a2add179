/*
 * Plain holder for a pending-confirmation flag, give and delete permissions, and field strings;
 * getDomainContainer returns this same instance.
 */
package com.JalteLio.mydomain.root;

public class DomainContainer {
    public boolean confirm = false;
    public boolean allow_give = false;
    public boolean allow_delete = false;
    public String will_be_deleted_fields = "";

    public String will_be_given_fields = "";

    public String will_be_given_master_fields = "";

    public DomainContainer getDomainContainer() {
        return this;
    }
}
