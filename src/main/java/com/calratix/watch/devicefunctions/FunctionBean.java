/*
 * Holds one tile's type key and its string and drawable resource ids, all fixed at construction.
 * It also has two extras that can be set later: a needRight flag, and a status with its display
 * text.
 */
package com.calratix.watch.devicefunctions;

/**
 * One tile of the function grid: its type (switched on by TxMoreFragment), name, icon and
 * optional status text.
 */
public class FunctionBean {
    private String functionType;
    private int nameRes;
    private int iconRes;
    private boolean needRight;
    /**
     * status can be set but has no getter here, so only statusStr can be read back.
     */
    private int status;
    private String statusStr;

    public FunctionBean(String functionType, int nameRes, int iconRes) {
        this.functionType = functionType;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    public String getFunctionType() {
        return functionType;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isNeedRight() {
        return needRight;
    }

    public void setNeedRight(boolean needRight) {
        this.needRight = needRight;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Printing a tile or a list of tiles shows only the type keys.
     */
    @Override
    public String toString() {
        return functionType;
    }
}
