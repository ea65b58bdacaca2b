/*
 * Models one category of the shop tab's left column: an id, a display name and a check flag for
 * whether it is the selected row. Selection logic sets check on the chosen row and clears it on
 * the others.
 */
package com.dravitro.alworld.bean;

/** A category of the shop tab's left column. */
public class TypeBean {

    private String typeId;
    private String type;
    private boolean check;

    /**
     * The id has a setter but no getter, so no code can read it back through this class.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
