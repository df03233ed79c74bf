package com.moribitotech.mtx.asset;

/** Replacement for the mtx helper library's asset base class; Assets does all the loading. */
public abstract class AbstractAssets {
}
