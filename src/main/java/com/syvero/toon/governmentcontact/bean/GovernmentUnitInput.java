/*
 * Request body for the added units query, carrying only the user id.
 */
package com.syvero.toon.governmentcontact.bean;

public class GovernmentUnitInput {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
