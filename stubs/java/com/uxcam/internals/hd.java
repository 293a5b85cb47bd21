// Stand-in for a session-recording SDK's internal pair set, in the order added.
package com.uxcam.internals;

import java.util.LinkedHashMap;

public class hd extends LinkedHashMap<Integer, String> {
}
