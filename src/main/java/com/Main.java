package com;

/**
 * Declares no members, so it holds no entry point or shared state.
 */
public class Main {
}
