package com.brarofen.mariosdk.plugin.apk.model;

/**
 * Reply to sending messages or invitations.
 */
public class SendMsgReturnModel extends BaseErrorModel {
}
