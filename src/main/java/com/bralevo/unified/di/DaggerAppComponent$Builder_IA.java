/*
 * Holds an empty final class with no declared members.
 */
package com.bralevo.unified.di;

public final class DaggerAppComponent$Builder_IA {

}
