// Stand-in for the obfuscated view animation techniques: named as AndroidViewAnimations' Techniques.
package f.i.a.a;

public enum b_2 {
    FadeIn, SlideInUp, FadeOut, SlideOutDown
}
