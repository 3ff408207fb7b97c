/*
 * Runs a seven-instruction, 24-byte protected-mode block as one straight-line Java method. It
 * loads a dword from DS into EBX, builds EDX from EAX with a 31-bit SAR, divides EDX:EAX by EBX,
 * subtracts ECX from the quotient, compares the result with 20 and takes a relative JL.
 * Intermediate values live in locals and reach the Processor only at the normal exit, or in a
 * catch block when a step throws ProcessorException. Each catch commits the state reached so far,
 * moves EIP forward by a fixed amount and passes the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1065504228 extends ProtectedModeTemplateBlock {

    public int execute(Processor pr) {

        int tempInt1;
        int tempInt2a, tempInt2b, tempInt2c, tempInt3;
        int tempInt4a, tempInt4b;
        int tempInt5a, tempInt5b, tempInt5c, tempInt5d, tempInt6, tempInt7;
        boolean tempboolean1, tempboolean2, tempboolean3, tempboolean4, tempboolean5, tempboolean6;
        Segment tempSegment1;

        // Fetches the DS segment and forms the immediate address 2033508 with no base register;
        // both feed the dword load below.
        tempSegment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(pr.ds);
        tempInt2a = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
        try {
            // If this load throws, no processor register has been written yet except by the catch
            // block itself.
            tempInt1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSegment1, tempInt2a);
        } catch (ProcessorException e) {
            // Failure path for the load: writes EDX from EAX, moves EIP forward 2 bytes and hands
            // the exception to the processor; every exit of execute returns 7, the same value as
            // getX86Count.
            tempInt2b = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(pr.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2033508);
            pr.edx = tempInt2b;
            pr.eip = pr.eip + 2;
            pr.handleProtectedModeException(e);
            return 7;
        }
        tempInt3 = tempInt1;
        // The loaded dword becomes the new EBX, kept in tempInt3 for the final write-back, and is
        // reloaded as the divisor in tempInt2a.
        tempInt2a = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(tempInt3);
        tempInt3 = tempInt2a;
        tempInt2a = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(tempInt3);
        tempInt4a = pr.eax;
        // EAX is copied into EDX and passed through the SAR step with count 31, so EDX:EAX forms
        // the dividend; tempInt4a and tempInt4b keep the two halves for every later division call.
        tempInt2b = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt4a));
        tempInt2b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(tempInt2b);
        tempInt2b = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(tempInt2b, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
        tempInt4b = tempInt2b;
        try {
            // Signed division of EDX:EAX by EBX; only the quotient comes back here.
            tempInt2b = ProtectedModeUCodeStaticMethods.eax_nef_IDIV_O32_reg0_eax_edx(tempInt2a, tempInt4a, tempInt4b);
        } catch (ProcessorException e) {
            // Divide failure: the flags of the earlier shift are recomputed from the original EAX
            // and committed with EBX and EDX before EIP advances 11 bytes; EAX is not written on
            // this path.
            tempboolean6 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(pr.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt4a)))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            tempboolean4 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pr.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt4a))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            tempboolean2 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(pr.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt4a))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            tempboolean3 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(pr.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt4a))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            tempboolean5 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(pr.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(31)));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            pr.setOverflowFlag(tempboolean5);
            pr.setSignFlag(tempboolean3);
            pr.setZeroFlag(tempboolean2);
            pr.setParityFlag(tempboolean4);
            pr.setCarryFlag(tempboolean6);
            pr.ebx = tempInt3;
            pr.edx = tempInt4b;
            pr.eip = pr.eip + 11;
            pr.handleProtectedModeException(e);
            return 7;
        }
        tempInt2b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt2b);
        tempInt2c = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(pr.ecx);
        // Quotient minus ECX becomes the new EAX, held in tempInt6 until write-back.
        tempInt2b = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt2b, tempInt2c);
        tempInt6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tempInt2b);
        // Remainder of the same division, stored as EDX at the end; it calls the division again
        // with the same three inputs instead of getting both results from one call.
        tempInt7 = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(tempInt2a, tempInt4a, tempInt4b);
        tempSegment1 = pr.cs;
        tempInt5a = pr.eip;
        tempInt5b = 24;
        // Fall-through address: current EIP plus the block's full 24 bytes, which the JL step
        // receives together with the displacement.
        tempInt5c = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(tempInt5a, tempInt5b);
        tempInt5a = tempInt5c;
        // Branch displacement -0x94, which appears in getMicrocodes as 0xffffff6c.
        tempInt5b = -0x94;
        tempInt5b = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(tempInt5b);
        tempInt5c = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(tempInt6);
        tempInt5d = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20);
        // Compares the new EAX with 20: the difference only feeds flag computation and is never
        // stored in a register. For example, EAX = 15 gives 15 - 20 = -5, sign set and no
        // overflow, so sign and overflow differ and JL jumps.
        tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(tempInt5c, tempInt5d);
        tempInt2c = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(tempInt5c);
        // Only overflow and sign are worked out before the jump because JL takes just these two;
        // the other SUB flags are computed afterwards, both on the normal path and in the jump's
        // catch.
        tempboolean1 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt1, tempInt5d, tempInt2c);
        tempboolean6 = tempboolean1;
        tempboolean1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
        tempboolean4 = tempboolean1;
        try {
            // Yields either the branch target or the unchanged fall-through address.
            tempInt5a = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(tempSegment1, tempInt5a, tempInt5b, tempboolean6, tempboolean4);
        } catch (ProcessorException e) {
            // Jump failure: all results exist by now, so every flag plus EBX, EDX and EAX is
            // committed and EIP advances 18 bytes before the exception is handled.
            tempInt7 = ProtectedModeUCodeStaticMethods.edx_nef_IDIV_O32_reg0_eax_edx(tempInt2a, tempInt4a, tempInt4b);
            tempboolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt2c, tempInt5d);
            tempboolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
            tempboolean1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt1, tempInt5d, tempInt2c);
            tempboolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            pr.setOverflowFlag(tempboolean6);
            pr.setSignFlag(tempboolean4);
            pr.setZeroFlag(tempboolean5);
            pr.setAuxiliaryCarryFlag(tempboolean1);
            pr.setParityFlag(tempboolean3);
            pr.setCarryFlag(tempboolean2);
            pr.ebx = tempInt3;
            pr.edx = tempInt7;
            pr.eax = tempInt6;
            pr.eip = pr.eip + 18;
            pr.handleProtectedModeException(e);
            return 7;
        }
        // Normal exit: the remaining SUB flags are computed, addr0_nef_MEM_RESET runs as in the
        // catch paths after the division, then flags, EIP, EBX, EDX and EAX are written back
        // together.
        tempboolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(tempInt2c, tempInt5d);
        tempboolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
        tempboolean1 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt1, tempInt5d, tempInt2c);
        tempboolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        pr.setOverflowFlag(tempboolean6);
        pr.setSignFlag(tempboolean4);
        pr.setZeroFlag(tempboolean5);
        pr.setAuxiliaryCarryFlag(tempboolean1);
        pr.setParityFlag(tempboolean3);
        pr.setCarryFlag(tempboolean2);
        pr.eip = tempInt5a;
        pr.ebx = tempInt3;
        pr.edx = tempInt7;
        pr.eax = tempInt6;

        return 7;
    }
    /**
     * 24 bytes and 7 instructions; the first is the length passed to EIP_UPDATE, the second the
     * value execute returns.
     */
    public int getX86Length() { return 24; }
    public int getX86Count() { return 7; }
    /**
     * The two arrays have the same length, 30. The positions never decrease and end at 0x18, the
     * block length, and the immediates used above appear among the codes, such as 0x14 for the
     * compare value 20.
     */
    public int[] getMicrocodes() { return new int[] { 0x98, 0xd1, 0xe, 0xe5, 0x764, 0xa9, 0xc8, 0x0, 0xdc, 0x1a, 0x1f, 0x168, 0xd1, 0x286, 0xc7, 0x166, 0x98, 0xdb, 0x10, 0x9b, 0xa7, 0x98, 0xa8, 0x14, 0x10, 0xa7, 0x2, 0xff, 0xffffff6c, 0x1a9 }; }
    public int[] getPositions() { return new int[] { 0x2, 0x2, 0x8, 0x8, 0x8, 0x8, 0x8, 0x8, 0xb, 0xb, 0xb, 0xb, 0xb, 0xb, 0xd, 0xd, 0xf, 0xf, 0xf, 0xf, 0xf, 0x12, 0x12, 0x12, 0x12, 0x12, 0x18, 0x18, 0x18, 0x18 }; }

}
