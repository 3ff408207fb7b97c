/*
 * Runs a precompiled protected-mode block of four x86 instructions spanning 15 bytes against the
 * given Processor. The four instructions are a dword load from DS at a fixed address, a
 * subtraction of the dword at DS:ESI+20, a flags-only subtraction of the immediate 1572864, and a
 * jump-if-not-greater with displacement 10. Results stay in locals and are written to the cpu only
 * at the end or in a fault handler. Each handler commits what the finished instructions produced,
 * moves eip to the start of the faulting one, and passes the exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_2099665763 extends ProtectedModeTemplateBlock {

    /**
     * Returns 4 on both the normal and faulting paths, matching getX86Count.
     */
    public int execute(Processor cpu) {
        int r0, r1, r2, r3, r4, r5;
        Segment s0, s1, s2;
        int p0;
        boolean flag0, flag1, flag2, flag3, flag4, flag5;
        int nextEip;
        s0 = cpu.ds;
        s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(s0);
        r0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038256);
        try {
            // A fault here comes before any write, so the handler leaves every register untouched
            // and eip at the block start.
            r0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(s1, r0);
        } catch (ProcessorException e0) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2038256);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e0);
            return 4;
        }
        s2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(s0);
        p0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi);
        r1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(p0, 20);
        try {
            r1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(s2, r1);
        } catch (ProcessorException e11) {
            // By the second fault the first load has finished, so its value is committed to EAX
            // and eip moves 5 bytes, past that load.
            r1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.esi), 20);
            cpu.eax = r1;
            cpu.eip += 5;
            cpu.handleProtectedModeException(e11);
            return 4;
        }
        r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0);
        // EAX minus the second memory operand; the next line makes it the new EAX.
        r0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r0, r1);
        r0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(r0);
        s1 = cpu.cs;
        // Fall-through target for the jump, derived from the current eip and the block's 15-byte
        // length.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 15);
        r1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(10);
        r2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(r0);
        r3 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(1572864);
        // This is a comparison only: r4 holds EAX minus 1572864 for the flags, while r0 keeps EAX.
        // For example, an EAX of 1572864 gives an r4 of 0 and a true zero flag.
        r4 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(r2, r3);
        flag0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(r4);
        flag1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(r4);
        r5 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(r2);
        flag2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r4, r3, r5);
        try {
            // The jump reads only the zero, sign and overflow flags, so carry, parity and
            // auxiliary flags are computed after it on both paths.
            cpu.eip = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(s1, nextEip, r1, flag0, flag1, flag2);
        } catch (ProcessorException e18) {
            flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r5, r3);
            flag4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r4);
            flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r4, r3, r5);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(flag2);
            cpu.setSignFlag(flag1);
            cpu.setZeroFlag(flag0);
            cpu.setAuxiliaryCarryFlag(flag3);
            cpu.setParityFlag(flag4);
            cpu.setCarryFlag(flag5);
            cpu.eax = r0;
            // The jump at offset 13 faulted, so EAX and all six comparison flags are committed
            // first. cpu.eip still holds its old value because the assignment threw.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e18);
            return 4;
        }
        flag5 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(r5, r3);
        flag4 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(r4);
        flag3 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(r4, r3, r5);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(flag2);
        cpu.setSignFlag(flag1);
        cpu.setZeroFlag(flag0);
        cpu.setAuxiliaryCarryFlag(flag3);
        cpu.setParityFlag(flag4);
        cpu.setCarryFlag(flag5);
        cpu.eax = r0;

        return 4;
    }

    /**
     * Byte length of the whole block, the same 15 used for nextEip.
     */
    public int getX86Length() {
        return 15;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * Holds 25 entries, one for each entry of getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] {
            0x0000000e, 0x000000e5, 0x000019f0,
            0x000000a9, 0x0000009b, 0x00000000,
            0x00000098, 0x0000000e, 0x00000139,
            0x00000003, 0x00000014, 0x000000d7,
            0x00000010, 0x0000009b, 0x000000a7,
            0x00000000, 0x00000098, 0x000000a8,
            0x00000000, 0x00000010, 0x000000a7,
            0x00000002, 0x00000008, 0x0000000a,
            0x0000009c,
        };
    }

    /**
     * Entries step through 5, 8, 13 and 15, the byte offsets where the four instructions end; the
     * handlers use these values to advance eip.
     */
    public int[] getPositions() {
        return new int[] {
            0x00000005, 0x00000005, 0x00000005,
            0x00000005, 0x00000005, 0x00000005,
            0x00000008, 0x00000008, 0x00000008,
            0x00000008, 0x00000008, 0x00000008,
            0x00000008, 0x00000008, 0x00000008,
            0x00000008, 0x0000000d, 0x0000000d,
            0x0000000d, 0x0000000d, 0x0000000d,
            0x0000000f, 0x0000000f, 0x0000000f,
            0x0000000f,
        };
    }
}
