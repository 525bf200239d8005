package com.velvetec.core;

public final class ApiModelHelper {
}
