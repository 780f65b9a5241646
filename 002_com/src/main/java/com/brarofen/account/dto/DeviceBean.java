package com.brarofen.account.dto;

/** The device the account manager runs on. */
public class DeviceBean {
}
