package com.cydeto.imlib.impl.customization;

import com.cydeto.imlib.api.model.session.SessionCustomization;

/**
 * The customization of a team chat.
 */
public class DefaultTeamSessionCustomization extends SessionCustomization {
}
