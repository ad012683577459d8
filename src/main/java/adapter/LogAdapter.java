package adapter;

/** Log lines, one row each. */
public class LogAdapter extends ItemAdapter {
}
