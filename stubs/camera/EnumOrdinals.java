// Stand-in for CameraX's switch-map helper (CameraX is not served) that app/helpers/ExifHelper uses: a flash-state code (1 UNKNOWN, 2 NONE, 3 READY, 4 FIRED) to its ordinal.
package camera;

public final class EnumOrdinals {
    private EnumOrdinals() {}

    public static int ordinal(int stateCode) {
        return stateCode - 1;
    }
}
