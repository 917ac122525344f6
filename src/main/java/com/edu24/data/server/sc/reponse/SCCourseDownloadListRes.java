/*
 * Only namespaces nested types: the outer and middle classes hold no fields, and
 * TeachingFileResourcesDTO carries one file's id, name, size, download URL and category and group
 * ids through getters.
 */
package com.edu24.data.server.sc.reponse;

/**
 * Holds the course material types.
 */
public class SCCourseDownloadListRes {

    public static class CourseDownloadDetail {

        /**
         * A handout or material file.
         */
        public static class TeachingFileResourcesDTO {

            /**
             * Primitive int fields read as 0 when the JSON omits them, so a missing id cannot be
             * told apart from an id of 0.
             */
            private int id;
            private String name;
            /** Size in bytes. */
            private int size;
            private String downloadUrl;
            private int firstCategory;
            private int secondCategory;
            private int categoryId;
            private int groupId;
            private int useType;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSize() {
                return size;
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public int getFirstCategory() {
                return firstCategory;
            }

            public int getSecondCategory() {
                return secondCategory;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public int getGroupId() {
                return groupId;
            }

            public int getUseType() {
                return useType;
            }
        }
    }
}
