package adapter;

/** The folders of a path, first to last. */
public class PathAdapterModel extends FileAdapterModel {
}
