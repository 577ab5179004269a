/*
 * Callback pair telling setUpgradeDTO's caller whether an upgrade result arrived.
 */
package com.lordarel;

public interface Global$upGradeListener {
    public void setUpgradeOK();

    public void setUpgradeFail();
}
