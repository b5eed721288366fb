/*
 * Registers a plate together with its licence photo and the licence's fields. The outer object
 * carries the session, image_path and plate_num. The licence details go in a nested DiverLicense,
 * which is built separately and attached with setDriving_license.
 */
package com.lordeza.wdparkingBJ.dto.Request;

/** upload_driv_license: a plate with the uploaded licence photo (image_path = ResourceDTO url) and the licence's fields. */
public class UploadPlate {
    private String user_id;
    private String session_token;
    private String image_path;
    private String plate_num;
    /**
     * Held by reference, so setting fields on the DiverLicense after attaching it still changes
     * this request. It is null until setDriving_license is called.
     */
    private DiverLicense driving_license;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public void setDriving_license(DiverLicense driving_license) {
        this.driving_license = driving_license;
    }

    /** The vehicle licence (行驶证) as read by OCR / typed in. */
    public static class DiverLicense {
        /**
         * Every licence field is a string and stays null unless set. This includes the two dates,
         * which get no format check here.
         */
        private String plate_number;
        private String vehicle_type;
        private String the_owner;
        private String address;
        private String use_nature;
        private String brand_model;
        private String vehicle_ident_code;
        private String engine_number;
        /**
         * registrationDate is camelCase while every other field in this class uses underscores;
         * keep each name as written.
         */
        private String registrationDate;
        private String certification_date;

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public void setVehicle_type(String vehicle_type) {
            this.vehicle_type = vehicle_type;
        }

        public void setThe_owner(String the_owner) {
            this.the_owner = the_owner;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setUse_nature(String use_nature) {
            this.use_nature = use_nature;
        }

        public void setBrand_model(String brand_model) {
            this.brand_model = brand_model;
        }

        public void setVehicle_ident_code(String vehicle_ident_code) {
            this.vehicle_ident_code = vehicle_ident_code;
        }

        public void setEngine_number(String engine_number) {
            this.engine_number = engine_number;
        }

        public void setRegistrationDate(String registrationDate) {
            this.registrationDate = registrationDate;
        }

        public void setCertification_date(String certification_date) {
            this.certification_date = certification_date;
        }
    }
}
