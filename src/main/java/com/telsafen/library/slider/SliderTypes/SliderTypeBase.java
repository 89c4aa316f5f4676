/*
 * Declares an empty abstract type with no fields or methods.
 */
package com.telsafen.library.slider.SliderTypes;

public abstract class SliderTypeBase {
}
