package com.cydeto.imlib.api.model.session;

/**
 * What a kind of session adds to the chat screen; this kit's chat screen adds nothing per session.
 */
public class SessionCustomization {
}
