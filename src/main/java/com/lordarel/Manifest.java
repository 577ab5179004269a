package com.lordarel;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
}
