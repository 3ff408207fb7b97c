/*
 * Runs a two-instruction, 6-byte protected-mode block. It reads a byte from DS at EDX plus 106,
 * ANDs it with 64 and derives the flags from the result. It then passes the zero result to a
 * conditional EIP update that uses the immediate 50. Intermediate values stay in locals until the
 * end, so a ProcessorException leaves cpu.eip at the start offset of the instruction that faulted
 * before handleProtectedModeException is called.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_191777189 extends ProtectedModeTemplateBlock {

    @Override
    public int execute(Processor cpu) {
        Segment ds = null;
        int eip = cpu.eip;

        ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int edx = cpu.edx;
        int addr0 = 0;
        // addr0 starts at 0, and the two calls fold in edx and the displacement 106, so with edx
        // 0x1000 the byte is read from DS at 0x106A.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addr0, edx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 106);
        int x0_reg0 = 0;
        try {
            x0_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(ds, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(0, edx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 106);
            // The load belongs to the first instruction, at offset 0, so cpu.eip is left at the
            // block start.
            eip += 0;
            cpu.eip = eip;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        int x1_reg0 = 0;
        int x1_reg1 = 0;
        Segment cs = null;

        cs = cpu.cs;
        int x2_reg0 = 0;
        x2_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(50);
        // eip is advanced past all 6 bytes before the conditional update, so the helper works from
        // the block end.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip, 6);
        x1_reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(64);
        x1_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(x0_reg0, x1_reg1);
        x0_reg0 = x1_reg0;
        int eip_reg = 0;
        boolean condition0_reg = false;
        // The zero flag is also the branch condition. It is true only when bit 6 of the byte is
        // clear: 0x07 AND 64 gives 0 and true, while 0x47 AND 64 gives 64 and false.
        condition0_reg = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(x0_reg0);
        try {
            eip_reg = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, eip, x2_reg0, condition0_reg);
        } catch (ProcessorException e) {
            boolean x1_zf = false;
            boolean x1_cf = false;
            boolean x1_sf = false;
            boolean x1_of = false;
            boolean x1_pf = false;
            // The AND finished before the jump faulted, so its flags are committed and cpu.eip
            // moves to offset 4, where the first instruction ends.
            x1_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            x1_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(x0_reg0);
            x1_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(x0_reg0);
            x1_of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            x1_zf = condition0_reg;
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(x1_of);
            cpu.setSignFlag(x1_sf);
            cpu.setZeroFlag(x1_zf);
            cpu.setParityFlag(x1_pf);
            cpu.setCarryFlag(x1_cf);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 2;
        }
        boolean x1_zf = false;
        boolean x1_cf = false;
        boolean x1_sf = false;
        boolean x1_of = false;
        boolean x1_pf = false;
        x1_cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        x1_pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(x0_reg0);
        x1_sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(x0_reg0);
        x1_of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        x1_zf = condition0_reg;
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(x1_of);
        cpu.setSignFlag(x1_sf);
        cpu.setZeroFlag(x1_zf);
        cpu.setParityFlag(x1_pf);
        cpu.setCarryFlag(x1_cf);
        cpu.eip = eip_reg;
        return 2;
    }

    public int getX86Length() {
    	return 6;
    }

    public int getX86Count() {
    	return 2;
    }

    public int[] getMicrocodes() {
    	return new int[] {
            14, 309, 3, 106,
            22,
            26, 64,
            57, 39,
            0, 2, 8, 50, 45
        };
    }

    /**
     * Each entry is the byte offset where the instruction owning that microcode ends, paired by
     * index with getMicrocodes: 4 for the first instruction and 6 for the second.
     */
    public int[] getPositions() {
    	return new int[] {
            4, 4, 4, 4,
            4, 4, 4, 4,
            4, 4, 6, 6,
            6, 6
        };
    }

}
