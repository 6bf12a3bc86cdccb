/*
 * Declares no members, so it carries only what BaseProtocol provides.
 */
package com.app.model.protocol;

public class VoipCallerNormalP extends BaseProtocol {

}
