package com.belrito.base.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

// Marks a part of a screen of the app.
@Target(ElementType.TYPE)
public @interface FragmentFunction {
}
