/*
 * A static list shared by all callers; lookups at or past its size return null instead of
 * throwing.
 */
package app.preview.magical;

import java.util.ArrayList;

public final class ThumbnailBoundsCache {
  public static final ArrayList boundsList = new ArrayList();

  public static ThumbnailBounds getBounds(int index) {
    return boundsList.size() > index ? (ThumbnailBounds)boundsList.get(index) : null;
  }
}
