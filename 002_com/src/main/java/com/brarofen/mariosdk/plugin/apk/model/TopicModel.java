package com.brarofen.mariosdk.plugin.apk.model;

public class TopicModel extends BaseErrorModel {
}
