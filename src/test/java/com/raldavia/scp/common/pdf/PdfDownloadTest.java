/*
 * Starts the whole application on a random port and downloads two PDF endpoints through the test
 * REST template. It checks the response headers, then searches the text of the first page of each
 * document.
 */
package com.raldavia.scp.common.pdf;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PdfDownloadTest {

    @Autowired
    private TestRestTemplate rest;

    /**
     * Both endpoints must answer with the same percent-encoded attachment file name. Only page 1
     * is extracted, so rows that spill onto a later page are not seen. A response without a
     * Content-Type header fails here with a NullPointerException from toString rather than with an
     * assertion message.
     */
    private String download(String path) throws Exception {
        ResponseEntity<byte[]> response = rest.getForEntity(path, byte[].class);
        assertThat(response.getHeaders().getContentType().toString()).isEqualTo("application/pdf");
        assertThat(response.getHeaders().getFirst(HttpHeaders.CONTENT_DISPOSITION))
                .isEqualTo("attachment;filename=%E6%B5%8B%E8%AF%953.pdf");
        return PdfTextExtractor.getTextFromPage(new PdfReader(response.getBody()), 1);
    }

    @Test
    void tablesListTheRowsWithNumbersAndFormattedDates() throws Exception {
        // "\n14 " requires some line of the table to begin with 14 followed by a space, so the row
        // numbering must reach at least 14.
        assertThat(download("/downloadTable")).contains("序号", "公司名称", "身份证号码", "\n14 ");
        // The year is taken at run time, so the second PDF must print dates of the current year
        // with the 年 suffix.
        String year = LocalDate.now().getYear() + "年";
        assertThat(download("/downloadTable2")).contains("获取合同信息列表", "14", year, "0%");
    }
}
