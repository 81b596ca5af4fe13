// Stand-in for Luban's OnRenameListener (top.zibin.luban): names the compressed copy.
package top.zibin.luban;

public interface OnRenameListener {
    /** The file name (no directory) of the copy made from filePath. */
    String rename(String filePath);
}
