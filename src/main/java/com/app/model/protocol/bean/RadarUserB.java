/*
 * Declares no members, so it has exactly UserSimpleB's fields and methods.
 */
package com.app.model.protocol.bean;

public class RadarUserB extends UserSimpleB {
}
