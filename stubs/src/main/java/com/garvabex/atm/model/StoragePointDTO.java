/*
 * Stand-in for the attachment server's storage point: where the files of attachments are kept.
 */
package com.garvabex.atm.model;

public class StoragePointDTO {

    private String storagePointId;
    private String storagePointCode;
    private String storagePointName;

    public String getStoragePointId() {
        return storagePointId;
    }

    public void setStoragePointId(String storagePointId) {
        this.storagePointId = storagePointId;
    }

    public String getStoragePointCode() {
        return storagePointCode;
    }

    public void setStoragePointCode(String storagePointCode) {
        this.storagePointCode = storagePointCode;
    }

    public String getStoragePointName() {
        return storagePointName;
    }

    public void setStoragePointName(String storagePointName) {
        this.storagePointName = storagePointName;
    }
}
