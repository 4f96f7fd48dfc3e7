/*
 * Stand-in for the platform's organisation query record, which can't be had: the same fields as
 * OrganizationDTO.
 */
package com.garvabex.jadp.org.model.dto;

public class OrganizationInfoDTO extends OrganizationDTO {

    private static final long serialVersionUID = 1L;
}
