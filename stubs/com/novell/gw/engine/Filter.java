// Stand-in for the outside mail engine: the advanced conditions of a rule (rows and groups of field tests).
package com.novell.gw.engine;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.*;

public class Filter implements Serializable {
	public static final int AND = 0, OR = 1;
	static final int CONTAINS = 1, NOT_CONTAINS = 2, BEGINS = 3, EQUALS = 4, ON = 10, BEFORE = 11, AFTER = 12,
			ON_OR_BEFORE = 13, ON_OR_AFTER = 14, IS = 20, IS_NOT = 21;
	private static final int[] FIELDS = { 116, 61, 97, 44, 2, 34, 53, 35 };
	private static final String[] FIELD_NAMES = { "Subject", "From", "To", "CC", "Message", "Date", "Due Date", "Source" };
	private final List<Object> rows = new ArrayList<Object>();

	public Filter(DataStore ds, boolean forRules) {
	}

	public class FilterData implements Serializable {
		private final int id;
		private final String text;

		public FilterData(int id, String text) {
			this.id = id;
			this.text = text;
		}

		public int getId() { return id; }
		public String getDisplayText() { return text; }
		public String toString() { return text; }
	}

	public class FilterValue implements Serializable {
		private int id, dateOffset;
		private String stringValue = "";
		private Date date;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
		public String getStringValue() { return stringValue; }
		public void setStringValue(String s) { stringValue = s == null ? "" : s; }
		public Date getDate() { return date; }
		public void setDate(Date d) { date = d; }
		public int getDateOffset() { return dateOffset; }
		public void setDateOffset(int days) { dateOffset = days; }
	}

	public class ValidValueType implements Serializable {
		private final int type;
		private final FilterData[] values;

		ValidValueType(int type, FilterData[] values) {
			this.type = type;
			this.values = values;
		}

		/** 1 a constant list, 2 text, 3 a date. */
		public int getType() { return type; }
		public FilterData[] getValidValues() { return values; }
	}

	public class RowValue implements Serializable {
		private final int type;
		private final FilterValue value;

		RowValue(int type, FilterValue value) {
			this.type = type;
			this.value = value;
		}

		public int getType() { return type; }
		public FilterValue getValue() { return value; }
	}

	public class RowInfo implements Serializable {
		private final FilterData field, operator;
		private final RowValue value;
		private final int rowOperator;

		RowInfo(int field, int operator, int valueType, FilterValue value, int rowOperator) {
			this.field = fieldData(field);
			this.operator = new FilterData(operator, operatorText(operator));
			this.value = new RowValue(valueType, value);
			this.rowOperator = rowOperator;
		}

		public FilterData getField() { return field; }
		public FilterData getOperator() { return operator; }
		public RowValue getValue() { return value; }
		public int getRowOperator() { return rowOperator; }

		boolean accept(Item item) {
			Object v = item.getValue(field.getId(), null);
			FilterValue fv = value.getValue();
			int op = operator.getId();
			if (op >= ON && op <= ON_OR_AFTER) {
				if (!(v instanceof Date) || fv == null || fv.getDate() == null)
					return false;
				long d = day((Date) v), w = day(fv.getDate());
				return op == ON ? d == w : op == BEFORE ? d < w : op == AFTER ? d > w : op == ON_OR_BEFORE ? d <= w : d >= w;
			}
			if (op == IS || op == IS_NOT)
				return ((item.getBoxType() & fv.getId()) != 0) == (op == IS);
			String s = v == null ? "" : v.toString().toLowerCase(), t = fv == null ? "" : fv.getStringValue().toLowerCase();
			return op == CONTAINS ? s.contains(t) : op == NOT_CONTAINS ? !s.contains(t) : op == BEGINS ? s.startsWith(t) : s.equals(t);
		}

		String describe() {
			FilterValue fv = value.getValue();
			String v = fv == null ? "" : fv.getDate() != null ? DateFormat.getDateInstance().format(fv.getDate()) : fv.getStringValue();
			return field.getDisplayText() + " " + operator.getDisplayText() + " " + v;
		}
	}

	private static long day(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.YEAR) * 400L + c.get(Calendar.DAY_OF_YEAR);
	}

	private static final class Group implements Serializable {
		final int operator;

		Group(int operator) { this.operator = operator; }
	}

	FilterData fieldData(int id) {
		for (int i = 0; i < FIELDS.length; i++)
			if (FIELDS[i] == id)
				return new FilterData(id, FIELD_NAMES[i]);
		return new FilterData(id, String.valueOf(id));
	}

	static String operatorText(int op) {
		switch (op) {
		case CONTAINS: return "contains";
		case NOT_CONTAINS: return "doesn't contain";
		case BEGINS: return "begins with";
		case EQUALS: case ON: return "=";
		case BEFORE: return "<";
		case AFTER: return ">";
		case ON_OR_BEFORE: return "<=";
		case ON_OR_AFTER: return ">=";
		case IS: return "is";
		default: return "is not";
		}
	}

	public FilterData[] getAllValidFields() {
		FilterData[] f = new FilterData[FIELDS.length];
		for (int i = 0; i < f.length; i++)
			f[i] = fieldData(FIELDS[i]);
		return f;
	}

	public FilterData[] getRecentlyUsedFields() { return getAllValidFields(); }

	public FilterData[] getValidOperators(int fieldId) {
		int[] ops = fieldId == 34 || fieldId == 53 ? new int[] { ON, BEFORE, AFTER, ON_OR_BEFORE, ON_OR_AFTER }
				: fieldId == 35 ? new int[] { IS, IS_NOT } : new int[] { CONTAINS, NOT_CONTAINS, BEGINS, EQUALS };
		FilterData[] f = new FilterData[ops.length];
		for (int i = 0; i < ops.length; i++)
			f[i] = new FilterData(ops[i], operatorText(ops[i]));
		return f;
	}

	public ValidValueType getValidValueType(int fieldId, int operatorId) {
		if (fieldId == 34 || fieldId == 53)
			return new ValidValueType(3, new FilterData[0]);
		if (fieldId == 35)
			return new ValidValueType(1, new FilterData[] { new FilterData(1, "Received"), new FilterData(2, "Sent"),
					new FilterData(4, "Posted"), new FilterData(8, "Draft") });
		return new ValidValueType(2, new FilterData[0]);
	}

	public void addRow(int fieldId, int operatorId, int valueType, FilterValue value, int rowOperator) {
		rows.add(new RowInfo(fieldId, operatorId, valueType, value, rowOperator));
	}

	public void addRowGroup(int groupOperator) { rows.add(new Group(groupOperator)); }
	public int getRowCount() { return rows.size(); }
	public boolean isGroup(int index) { return rows.get(index) instanceof Group; }
	public int getGroupOperator(int index) { return ((Group) rows.get(index)).operator; }
	public RowInfo getRow(int index) { return (RowInfo) rows.get(index); }

	/** True when the item meets the conditions; an empty filter accepts everything. */
	public boolean accept(Item item) {
		Boolean total = null, group = null;
		int groupOp = AND, rowOp = AND;
		for (Object o : rows) {
			if (o instanceof Group) {
				total = join(total, group, groupOp);
				group = null;
				groupOp = ((Group) o).operator;
				rowOp = AND;
			} else {
				RowInfo r = (RowInfo) o;
				group = join(group, r.accept(item), rowOp);
				rowOp = r.getRowOperator();
			}
		}
		total = join(total, group, groupOp);
		return total == null || total;
	}

	private static Boolean join(Boolean a, Boolean b, int op) {
		return a == null ? b : b == null ? a : Boolean.valueOf(op == OR ? a || b : a && b);
	}

	public String getDescription() {
		StringBuilder sb = new StringBuilder();
		for (Object o : rows) {
			if (o instanceof Group)
				sb.append(((Group) o).operator == OR ? ") or (" : ") and (");
			else
				sb.append(((RowInfo) o).describe()).append(((RowInfo) o).getRowOperator() == OR ? " or " : " and ");
		}
		String s = sb.toString().replaceAll(" (and|or) (\\)|$)", "$2");
		return s.length() == 0 ? "" : "(" + s + ")";
	}
}
