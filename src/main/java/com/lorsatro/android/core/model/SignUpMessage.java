package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The application's sign up message, read from the application's own keys. Nothing in the client
 * reads its content, so it keeps none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SignUpMessage implements LorsaTroObject {
}
