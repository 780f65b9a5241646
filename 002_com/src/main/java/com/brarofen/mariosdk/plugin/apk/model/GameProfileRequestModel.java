package com.brarofen.mariosdk.plugin.apk.model;

/**
 * Asks for the player's game profile (the server signs the player in to the game).
 */
public class GameProfileRequestModel extends BasicRequestModel {
}
