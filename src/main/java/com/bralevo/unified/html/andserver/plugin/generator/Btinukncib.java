/*
 * Declares an empty final class with no declared members.
 */
package com.bralevo.unified.html.andserver.plugin.generator;

public final class Btinukncib {
}
