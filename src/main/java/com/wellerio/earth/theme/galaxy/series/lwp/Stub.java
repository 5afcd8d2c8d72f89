/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.wellerio.earth.theme.galaxy.series.lwp;

class Stub
{
}
