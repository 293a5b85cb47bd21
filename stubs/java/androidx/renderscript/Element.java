// Stand-in for the RenderScript support library's element: a data type and vector size.
package androidx.renderscript;

public class Element {
    private final String dataType;
    private final int vectorSize;

    public Element(String dataType, int vectorSize) {
        this.dataType = dataType;
        this.vectorSize = vectorSize;
    }

    public boolean isCompatible(Element other) {
        return dataType.equals(other.dataType) && vectorSize == other.vectorSize;
    }
}
