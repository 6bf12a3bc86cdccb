/*
 * Declares no members, so it carries only BaseProtocol's fields and methods.
 */
package com.app.model.protocol;

public class Yf_submitP extends BaseProtocol {
}
