/*
 * Runs a fixed run of 13 x86 instructions as one protected-mode block. The instructions are dword
 * loads and stores through DS at fixed addresses and at eax+4, a 16-bit load from eax+12 into dx,
 * two 32-bit adds, and a test of dx followed by a conditional jump. The getters give the
 * ProtectedModeTemplateBlock base the block's byte length, instruction count, microcodes and
 * per-microcode byte positions. execute holds every register result in locals and writes
 * registers, flags and eip to the Processor only at the end, or in a catch block when a memory
 * access or the jump throws ProcessorException.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1978933362
    extends ProtectedModeTemplateBlock
{
    /**
     * Byte length of the block; execute passes the same 55 to the eip update that comes before the
     * jump.
     */
    public int getX86Length()
    {
        return 55;
    }

    /**
     * Instruction count; execute returns this same 13 from every path, fault paths included.
     */
    public int getX86Count()
    {
        return 13;
    }

    /**
     * Holds 74 entries; getPositions returns an array of the same length, and the two are paired
     * by index.
     */
    public int[] getMicrocodes()
    {
        return new int[] {14, 229, 424, 169, 155, 0, 152, 14, 229, 460, 161, 0, 14, 229, 24760, 169, 155, 0, 14, 229, 464, 169, 200, 0, 14, 307, 3, 4, 169, 209, 0, 14, 229, 460, 169, 205, 0, 199, 217, 20, 200, 202, 203, 217, 20, 205, 202, 199, 14, 229, 464, 161, 0, 14, 307, 3, 12, 9, 42, 0, 203, 14, 229, 460, 161, 0, 38, 108, 57, 50, 2, 8, 67, 45};
    }

    public int[] getPositions()
    {
        return new int[] {5, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10, 15, 15, 15, 15, 15, 15, 21, 21, 21, 21, 21, 21, 24, 24, 24, 24, 24, 24, 24, 30, 30, 30, 30, 30, 30, 32, 32, 32, 32, 32, 34, 34, 34, 34, 34, 40, 40, 40, 40, 40, 40, 44, 44, 44, 44, 44, 44, 44, 50, 50, 50, 50, 50, 50, 53, 53, 53, 53, 55, 55, 55, 55};
    }

    // On a fault, the registers and flags produced so far are committed, eip is moved to the
    // faulting instruction and the exception is handed to the processor.
    public int execute(Processor vm)
    {
        Segment ds = vm.ds;

        //(ds:0x2201a8) -> eax
        Segment seg0_0 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // Only this first address is built on a literal 0; every later one starts from
        // addr0_nef_MEM_RESET().
        int addr0_0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2228648);  // (0x2201a8)
        int reg0_0;
        try {
            reg0_0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_0, addr0_0);
        } catch (ProcessorException pe) {
            // Each catch block repeats the address computation and drops the result, so the same
            // static calls run as on the normal path.
            addr0_nef_ADDR_ID_addr0_immediate(0, 2228648);
            // Adds 0 because the failing load is the first instruction, and no register has been
            // committed yet.
            vm.eip += 0;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        // The loaded value stays in a local rather than vm.eax; later steps pass it through
        // eax_nef_STORE0_EAX_reg0 to get the eax value.
        int unsignedDWordSource_0 = reg0_0;
        //eax -> (ds:0x2201cc)
        Segment seg0_1 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_1 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);  // (0x2201cc)
        int reg0_1 = reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(unsignedDWordSource_0));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_1, addr0_1, reg0_1);
        } catch (ProcessorException pe) {
            int s1 = eax_nef_STORE0_EAX_reg0(unsignedDWordSource_0);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);
            vm.eax = s1;
            // The first load finished, so eax is committed, and eip points 5 bytes in, at the
            // store that failed.
            vm.eip += 5;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        //(ds:0x1f60b8) -> eax
        Segment seg0_2 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_2 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056376);  // (0x1f60b8)
        int reg0_2;
        try {
            reg0_2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_2, addr0_2);
        } catch (ProcessorException pe) {
            int s1 = eax_nef_STORE0_EAX_reg0(unsignedDWordSource_0);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056376);
            vm.eax = s1;
            vm.eip += 10;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        int unsignedDWordSource_1 = reg0_2;
        //(ds:0x2201d0) -> ebx
        Segment seg0_3 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_3 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);  // (0x2201d0)
        int reg0_3;
        try {
            reg0_3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_3, addr0_3);
        } catch (ProcessorException pe) {
            // Here the eax reload succeeded, so eax gets unsignedDWordSource_1; ebx is left alone
            // because its own load failed.
            int s1 = eax_nef_STORE0_EAX_reg0(unsignedDWordSource_1);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);
            vm.eax = s1;
            vm.eip += 15;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        int unsignedDWordSource_2 = reg0_3;
        //(ds:0x4(%eax)) -> edx
        Segment seg0_4 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int s1_0;
        int addr0_4 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), s1_0 = eax_nef_STORE0_EAX_reg0(unsignedDWordSource_1)), 4);  // (eax + 4)
        int reg0_4;
        try {
            reg0_4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_4, addr0_4);
        } catch (ProcessorException pe) {
            int s0 = ebx_nef_STORE0_EBX_reg0(unsignedDWordSource_2);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), s1_0), 4);
            vm.ebx = s0;
            vm.eax = s1_0;
            // A fault reading eax+4 commits ebx and eax, leaves edx unchanged and sets eip 21
            // bytes in.
            vm.eip += 21;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        int unsignedDWordSource_3 = reg0_4;
        //(ds:0x2201cc) -> ecx
        Segment seg0_5 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_5 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);  // (0x2201cc)
        int reg0_5;
        try {
            reg0_5 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_5, addr0_5);
        } catch (ProcessorException pe) {
            // Every earlier load has completed here: edx, ebx and eax are committed and ecx is
            // not.
            int s1 = edx_nef_STORE0_EDX_reg0(unsignedDWordSource_3);
            int s0 = ebx_nef_STORE0_EBX_reg0(unsignedDWordSource_2);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);
            vm.ebx = s0;
            vm.edx = s1;
            vm.eax = s1_0;
            vm.eip += 24;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        int unsignedDWordSource_4 = reg0_5;
        //ebx+edx -> ebx -> (ds:0x2201d0)
        Segment seg0_6 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_6 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);  // (0x2201d0)
        int s1_1;
        int s0_0;
        // ebx+edx is kept as s0_0 and becomes the stored value; no flags are computed for this
        // add, and the flags written later come from the ecx+edx add.
        int reg0_6 = reg0_nef_LOAD0_EBX_ebx(s0_0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(unsignedDWordSource_2)), reg1_nef_LOAD1_EDX_edx(s1_1 = edx_nef_STORE0_EDX_reg0(unsignedDWordSource_3)))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_6, addr0_6, reg0_6);
        } catch (ProcessorException pe) {
            int ecxValue;
            int edxValue;
            int sum;
            // This catch computes the ecx+edx sum and its six flags from unsignedDWordSource_4 and
            // s1_1 and commits them with ebx, edx and eax before moving eip 34 bytes in.
            int s2 = ecx_nef_STORE0_ECX_reg0(sum = reg0_nef_ADD_reg0_reg1(ecxValue = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(unsignedDWordSource_4)), edxValue = reg1_nef_LOAD1_EDX_edx(s1_1)));
            // CF, AF and OF take edxValue and reg2_nef_ADD_reg0(ecxValue) as operands; PF, ZF and
            // SF use only sum.
            boolean flag0_0 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxValue, reg2_nef_ADD_reg0(ecxValue));
            boolean flag1_0 = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag2_0 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
            boolean flag3_0 = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag4_0 = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag5_0 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228688);
            vm.setOverflowFlag(flag5_0);
            vm.setSignFlag(flag4_0);
            vm.setZeroFlag(flag3_0);
            vm.setAuxiliaryCarryFlag(flag2_0);
            vm.setParityFlag(flag1_0);
            vm.setCarryFlag(flag0_0);
            vm.ebx = s0_0;
            vm.edx = s1_1;
            vm.ecx = s2;
            vm.eax = s1_0;
            vm.eip += 34;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        //(ds:0xc(%eax)) -> dx
        Segment seg0_7 = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The base comes from s1_0, the eax value held in a local, not from vm.eax.
        int addr0_7 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), s1_0), 12);  // (eax + 12)
        int unsignedSource_0;
        try {
            unsignedSource_0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_7, addr0_7);
        } catch (ProcessorException pe) {
            int ecxValue;
            int edxValue;
            int sum;
            int s2 = ecx_nef_STORE0_ECX_reg0(sum = reg0_nef_ADD_reg0_reg1(ecxValue = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(unsignedDWordSource_4)), edxValue = reg1_nef_LOAD1_EDX_edx(s1_1)));
            boolean flag0_0 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxValue, reg2_nef_ADD_reg0(ecxValue));
            boolean flag1_0 = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag2_0 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
            boolean flag3_0 = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag4_0 = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag5_0 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), s1_0), 12);
            vm.setOverflowFlag(flag5_0);
            vm.setSignFlag(flag4_0);
            vm.setZeroFlag(flag3_0);
            vm.setAuxiliaryCarryFlag(flag2_0);
            vm.setParityFlag(flag1_0);
            vm.setCarryFlag(flag0_0);
            vm.ebx = s0_0;
            vm.edx = s1_1;
            vm.ecx = s2;
            vm.eax = s1_0;
            // Same commit as the previous catch, but eip moves to offset 40, the word load.
            vm.eip += 40;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        int s2_0 = unsignedSource_0;
        //ecx+edx -> ecx -> (ds:0x2201cc)
        Segment seg0_8 = seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr0_8 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);  // (0x2201cc)
        int ecxValue;
        int edxValue;
        int sum;
        int s0_1;
        // ecxValue, edxValue and sum stay in scope after the store, because the final commit and
        // the two later catch blocks derive flags from them.
        int reg0_7 = reg0_nef_LOAD0_ECX_ecx(s0_1 = ecx_nef_STORE0_ECX_reg0(sum = reg0_nef_ADD_reg0_reg1(ecxValue = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(unsignedDWordSource_4)), edxValue = reg1_nef_LOAD1_EDX_edx(s1_1))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_8, addr0_8, reg0_7);
        } catch (ProcessorException pe) {
            // The new edx is built from s1_1 and the loaded word s2_0, so this fault commits the
            // word load along with the ecx sum and flags.
            int s3 = edx_nef_STORE0_DX_edx_reg0(s1_1, s2_0);
            boolean flag0_0 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxValue, reg2_nef_ADD_reg0(ecxValue));
            boolean flag1_0 = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag2_0 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
            boolean flag3_0 = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag4_0 = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean flag5_0 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2228684);
            vm.setOverflowFlag(flag5_0);
            vm.setSignFlag(flag4_0);
            vm.setZeroFlag(flag3_0);
            vm.setAuxiliaryCarryFlag(flag2_0);
            vm.setParityFlag(flag1_0);
            vm.setCarryFlag(flag0_0);
            vm.ebx = s0_0;
            vm.edx = s3;
            vm.ecx = s0_1;
            vm.eax = s1_0;
            vm.eip += 44;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        //test dx,dx; jz
        int s3_0 = edx_nef_STORE0_DX_edx_reg0(s1_1, s2_0);
        Segment seg0_9 = vm.cs;
        // The next eip is vm.eip plus 55, the end of the block; the jump works from this value.
        int imm0_0 = eip_nef_EIP_UPDATE_eip_x86length(vm.eip, 55);
        // The immediate 67 is passed to the jump as its operand.
        int imm1_0 = reg0_nef_LOAD0_IB_immediate(67);
        int reg0_8;
        // dx is ANDed with itself and only ZF is computed before the jump, because the jump needs
        // ZF to choose its target; the other flags are computed afterwards.
        boolean flag3_1 = zflag_nef_BITWISE_FLAGS_O16_reg0(reg0_8 = reg0_nef_AND_reg0_reg1(reg0_nef_LOAD0_DX_edx(s3_0), reg1_nef_LOAD1_DX_edx(s3_0)));
        int newEip;
        try {
            // The jump takes cs and can throw, so its result goes to eip only after it returns.
            newEip = eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_9, imm0_0, imm1_0, flag3_1);
        } catch (ProcessorException pe) {
            boolean flag0_1 = cflag_nef_BITWISE_FLAGS_O16();
            boolean flag1_1 = pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_8);
            // AF is not taken from the 16-bit AND; it is computed from the earlier ecx+edx add.
            boolean flag2_1 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
            boolean flag4_1 = sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_8);
            boolean flag5_1 = oflag_nef_BITWISE_FLAGS_O16();
            addr0_nef_MEM_RESET();
            vm.setOverflowFlag(flag5_1);
            vm.setSignFlag(flag4_1);
            vm.setZeroFlag(flag3_1);
            vm.setAuxiliaryCarryFlag(flag2_1);
            vm.setParityFlag(flag1_1);
            vm.setCarryFlag(flag0_1);
            vm.ebx = s0_0;
            vm.edx = s3_0;
            vm.ecx = s0_1;
            vm.eax = s1_0;
            // The test and jump begin 53 bytes in, so eip points there before the exception is
            // handed over.
            vm.eip += 53;
            vm.handleProtectedModeException(pe);
            return 13;
        }

        // CF and OF come from the no-argument bitwise calls; PF and SF come from reg0_8, the AND
        // result.
        boolean flag0_2 = cflag_nef_BITWISE_FLAGS_O16();
        boolean flag1_2 = pflag_nef_BITWISE_FLAGS_O16_reg0(reg0_8);
        boolean flag2_2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxValue, reg2_nef_ADD_reg0(ecxValue));
        boolean flag4_2 = sflag_nef_BITWISE_FLAGS_O16_reg0(reg0_8);
        boolean flag5_2 = oflag_nef_BITWISE_FLAGS_O16();
        addr0_nef_MEM_RESET();
        vm.setOverflowFlag(flag5_2);
        vm.setSignFlag(flag4_2);
        vm.setZeroFlag(flag3_1);
        vm.setAuxiliaryCarryFlag(flag2_2);
        vm.setParityFlag(flag1_2);
        vm.setCarryFlag(flag0_2);
        // eip is replaced by the jump's result rather than incremented, unlike the fault paths.
        vm.eip = newEip;
        vm.ebx = s0_0;
        vm.edx = s3_0;
        vm.ecx = s0_1;
        vm.eax = s1_0;
        // The return matches getX86Count and is the same 13 as every fault path.
        return 13;
    }

}
