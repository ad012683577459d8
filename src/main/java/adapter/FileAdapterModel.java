package adapter;

/** FileItem rows. */
public class FileAdapterModel extends ItemAdapter {
}
