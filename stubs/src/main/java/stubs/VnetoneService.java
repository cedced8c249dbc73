/*
 * Stand-in for the Vnetone card service (see StandIns): not the real service. Replies are
 * 1^amount^orderid^card^password^date records joined by ";", or 0 not found, 3 a date not in
 * yyyy-MM-dd form, 4 two dates not within one month. The md5 is not checked.
 */
package stubs;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.function.Predicate;

import javax.jws.WebService;

@WebService(name = "ServiceSoap", serviceName = "Service", targetNamespace = "http://tempuri.org/")
public class VnetoneService {

	public String queryorder(String spid, String md5, String orderid) {
		return records(spid, card -> card[2].equals(orderid));
	}

	public String queryvcard(String spid, String md5, String vcard) {
		return records(spid, card -> card[3].equals(vcard));
	}

	public String queryvcardx(String spid, String md5, String begindate, String enddate) {
		LocalDate begin;
		LocalDate end;
		try {
			begin = LocalDate.parse(begindate);
			end = LocalDate.parse(enddate);
		} catch (DateTimeParseException e) {
			return "3";
		}
		if (end.isBefore(begin) || end.isAfter(begin.plusMonths(1))) {
			return "4";
		}
		return records(spid, card -> card[5].substring(0, 10).compareTo(begindate) >= 0
				&& card[5].substring(0, 10).compareTo(enddate) <= 0);
	}

	private static String records(String spid, Predicate<String[]> match) {
		StringBuilder sb = new StringBuilder();
		for (String[] card : StandIns.vnetoneCards) {
			if (card[0].equals(spid) && match.test(card)) {
				sb.append(sb.length() == 0 ? "" : ";").append(String.join("^", "1", card[1], card[2], card[3], card[4], card[5]));
			}
		}
		return sb.length() == 0 ? "0" : sb.toString();
	}
}
