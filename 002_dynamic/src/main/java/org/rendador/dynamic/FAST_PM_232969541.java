/*
 * Runs six protected-mode x86 instructions, 17 bytes in all, as one block. edx and AL are set to
 * 32, and AL is written to I/O port DX under a privilege check that uses CPL, IOPL and the TSS.
 * eax is then rebuilt from an address formed from ebp, and the interrupt-enable and direction
 * flags are set. Results stay in locals until the end. Only the port write sits in a try block,
 * and its catch commits the first two instructions and points eip at the write.
 */
package org.rendador.dynamic;

import org.rendador.emulator.processor.Processor;

public class FAST_PM_232969541 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public int getX86Length()
    {
        return 17;
    }

    public int getX86Count()
    {
        return 6;
    }

    /**
     * A 19-entry microcode table, paired by index with getPositions. Each entry is assigned once,
     * out of order.
     */
    public int[] getMicrocodes()
    {
        int[] t = new int[19];
        t[2] = 209;
        t[3] = 8;
        t[4] = 32;
        t[5] = 24;
        t[1] = 32;
        t[0] = 255;
        t[10] = 229;
        t[9] = 14;
        t[8] = 103;
        t[7] = 73;
        t[11] = 0;
        t[6] = 38;
        t[14] = 155;
        t[12] = 340;
        t[18] = 2;
        t[16] = 101;
        t[17] = 109;
        t[15] = 0;
        t[13] = 79;
        return t;
    }

    /**
     * Indices 0-2 map to 5, 3-5 to 7, 6-8 to 8, 9-15 to 15, 16 to 16 and 17-18 to 17. That gives
     * six distinct values for the six instructions, and the last equals getX86Length. The catch in
     * execute adds 7, the end position of the second group.
     */
    public int[] getPositions()
    {
        int[] t = new int[19];
        t[2] = 5;
        t[3] = 7;
        t[4] = 7;
        t[5] = 7;
        t[1] = 5;
        t[0] = 5;
        t[10] = 15;
        t[9] = 15;
        t[8] = 8;
        t[7] = 8;
        t[11] = 15;
        t[6] = 8;
        t[14] = 15;
        t[12] = 15;
        t[18] = 17;
        t[16] = 16;
        t[17] = 17;
        t[15] = 15;
        t[13] = 15;
        return t;
    }

    public int execute(Processor processor)
    {
        int cpl;
        // CPL, IOPL and the TSS segment are read up front because the port write takes them for
        // its permission check.
        cpl = processor.getCPL();
        int iopl;
        iopl = processor.eflagsIOPrivilegeLevel;
        org.rendador.emulator.processor.Segment tss;
        tss = processor.tss;
        int reg0_nef_LOAD0_ID_immediate_rv;
        reg0_nef_LOAD0_ID_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(32));
        int edx_nef_STORE0_EDX_reg0_rv;
        edx_nef_STORE0_EDX_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate_rv));
        int reg0_nef_LOAD0_DX_edx_rv;
        reg0_nef_LOAD0_DX_edx_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx_nef_STORE0_EDX_reg0_rv));
        int eax;
        eax = processor.eax;
        int reg0_nef_LOAD0_IB_immediate_rv;
        reg0_nef_LOAD0_IB_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32));
        int eax_nef_STORE0_AL_eax_reg0_rv;
        // Only the low byte of eax becomes 32, and the upper 24 bits keep their old value. reg1
        // reads that byte back as the data to write.
        eax_nef_STORE0_AL_eax_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, reg0_nef_LOAD0_IB_immediate_rv));
        int reg1;
        reg1 = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax_nef_STORE0_AL_eax_reg0_rv));
        org.rendador.emulator.motherboard.IOPortHandler ioports;
        ioports = processor.ioports;
        // The port number comes from the new edx, so the write goes to port 32 whatever edx held
        // on entry.
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.ioportwrite_hef_OUT_O8_cpl_iopl_tss_reg0_reg1_ioports(cpl, iopl, tss, reg0_nef_LOAD0_DX_edx_rv, reg1, ioports);
        } catch (org.rendador.emulator.processor.ProcessorException pe) {
            // The AL value is rebuilt from processor.eax, which still holds the entry value, so
            // the result matches the one computed before. edx and eax are committed, and eip moves
            // 7 bytes to the port write.
            eax_nef_STORE0_AL_eax_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(processor.eax, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32)));
            processor.edx = edx_nef_STORE0_EDX_reg0_rv;
            processor.eax = eax_nef_STORE0_AL_eax_reg0_rv;
            processor.eip += 7;
            processor.handleProtectedModeException(pe);
            return 6;
        }
        int addr0_nef_ADDR_ID_addr0_immediate_rv;
        // eax is derived from an address of immediate 0 plus ebp. This overwrites the AL update,
        // so after a normal finish eax holds this value rather than 32 in its low byte.
        addr0_nef_ADDR_ID_addr0_immediate_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0));
        int addr0_nef_ADDR_8EBP_addr0_ebp_rv;
        addr0_nef_ADDR_8EBP_addr0_ebp_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EBP_addr0_ebp(addr0_nef_ADDR_ID_addr0_immediate_rv, processor.ebp));
        int reg0_nef_LOAD0_ADDR_addr0_rv;
        reg0_nef_LOAD0_ADDR_addr0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_nef_ADDR_8EBP_addr0_ebp_rv));
        int eax_nef_STORE0_EAX_reg0_rv;
        eax_nef_STORE0_EAX_reg0_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ADDR_addr0_rv));
        int eip_nef_EIP_UPDATE_eip_x86length_rv;
        eip_nef_EIP_UPDATE_eip_x86length_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 17));
        boolean iflag_nef_STI_rv;
        // Interrupt enable and its pending copy both take the STI result, and direction takes the
        // CLD result. These reach the processor only in the final write-back, together with eip +
        // 17.
        iflag_nef_STI_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.iflag_nef_STI());
        boolean dflag_nef_CLD_rv;
        dflag_nef_CLD_rv = (org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.dflag_nef_CLD());
        org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.eflagsDirection = dflag_nef_CLD_rv;
        processor.eflagsInterruptEnable = iflag_nef_STI_rv;
        processor.eflagsInterruptEnableSoon = iflag_nef_STI_rv;
        processor.eip = eip_nef_EIP_UPDATE_eip_x86length_rv;
        processor.edx = edx_nef_STORE0_EDX_reg0_rv;
        processor.eax = eax_nef_STORE0_EAX_reg0_rv;
        return 6;
    }

}
