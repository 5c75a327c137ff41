package com.google.firebase.iid;

/** Stand-in for firebase-iid's InstanceIdResult: the messaging token. */
public interface InstanceIdResult {
    String getToken();
}
