/*
 * Runs a fixed sequence of ten protected-mode x86 instructions, 32 bytes long, as one Java method
 * against a Processor. The sequence is four dword loads through DS (from the absolute offsets
 * 2040068 and 2040072, then from EBX+12 and EBX+16), two subtract-then-arithmetic-shift-by-23
 * steps, a test of EDX and a short conditional jump. Register and flag results are held in locals
 * and written to the cpu at the end of each path, so a ProcessorException at any step leaves the
 * cpu holding just the work of instructions that finished. getMicrocodes and getPositions describe
 * the same sequence as two index-aligned arrays of 56 entries each.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The values in getX86Count and getX86Length must agree with execute, which returns 10 on every
 * path and advances EIP by 32 when it completes, and with the final position 32 in getPositions.
 */
public class FAST_PM__1979232517 extends ProtectedModeTemplateBlock
{
    /**
     * Number of x86 instructions covered; execute returns this same 10 whether it finishes or
     * stops on a fault.
     */
    public int getX86Count()
    {
	return 10;
    }

    /**
     * Byte length of the sequence; execute passes the same 32 to the EIP update, so a jump that is
     * not taken leaves EIP just past the block.
     */
    public int getX86Length()
    {
	return 32;
    }

    public int execute(Processor cpu)
    {
        boolean tempBoolean0, tempBoolean1, tempBoolean2, tempBoolean3, tempBoolean4, tempBoolean5;
        Segment ds;
        Segment tempSeg;

        // DS is read from the cpu once and reused for every later load, since nothing in this
        // block writes a segment register.
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // First load: ECX from DS:2040068. The second load reads the next dword, at 2040072.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040068);
        int ecxValue;
        try {
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, address);
        } catch (ProcessorException pe) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040068);
            // A fault on the first instruction adds 0 to EIP and writes nothing back, so the cpu
            // is exactly as it was on entry.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return 10;
        }
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040072);
        int esiValue;
        try {
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, address);
        } catch (ProcessorException pe) {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2040072);
            cpu.ecx = ecx;
            // The ECX load finished, so ECX is committed and EIP moves past its 6 bytes before the
            // exception is handled. Each later handler follows the same pattern, with offsets 12,
            // 15 and 30 matching the values in getPositions.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return 10;
        }
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebx;
        // EBX is read once here and reused for the EBX+16 address, as the block never writes EBX.
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx = cpu.ebx), 12);
        int edxValue;
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, address);
        } catch (ProcessorException pe) {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 12);
            cpu.esi = esi;
            cpu.ecx = ecx;
            cpu.eip += 12;
            cpu.handleProtectedModeException(pe);
            return 10;
        }
        tempSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 16);
        int eaxValue;
        try {
            eaxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg, address);
        } catch (ProcessorException pe) {
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebx), 16);
            cpu.esi = esi;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return 10;
        }
        // For the EAX step below, EAX=268435456 and ESI=0 give a difference of 268435456, and an
        // arithmetic shift right by 23 gives 32. A difference of -8388608 gives -1 instead,
        // because SAR keeps the sign. The values eaxBeforeSub, esiOperand and eaxDifference are
        // kept for the auxiliary-carry flag computed later.
        int esi;
        int eaxBeforeSub;
        int esiOperand;
        int eaxDifference;
        // EAX = (EAX - ESI) >> 23
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxDifference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(eaxBeforeSub = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxValue)), esiOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(esiValue))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
        // ECX is stored before the EDX step because that step subtracts ECX from EDX.
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ecxValue);
        // EDX = (EDX - ECX) >> 23
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
        // The jump is checked against CS. nextEip is EIP plus the block's 32 bytes, and a taken
        // jump adds the 8-bit offset 64, so EIP 4096 becomes 4192 when taken and 4128 when not.
        tempSeg = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 32);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(64);
        // OF comes from the TEST's bitwise flag rule, which takes no operand. Together with SF
        // from EDX AND EDX it drives JL, which under x86 rules branches when SF differs from OF.
        tempBoolean0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int testResult;
        // flags from EDX AND EDX decide the conditional jump
        tempBoolean1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx)));
        int newEip;
        try {
            // The jump may throw before any state is written. The handler then commits all
            // registers and flags, using the same shifted EAX value as the normal path, and adds
            // 30 so EIP points at the jump itself.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(tempSeg, nextEip, jumpOffset, tempBoolean0, tempBoolean1);
        } catch (ProcessorException pe) {
            int eaxOnFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxDifference)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(23)));
            tempBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            tempBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            tempBoolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eaxDifference, esiOperand, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxBeforeSub));
            tempBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBoolean0);
            cpu.setSignFlag(tempBoolean1);
            cpu.setZeroFlag(tempBoolean5);
            cpu.setAuxiliaryCarryFlag(tempBoolean4);
            cpu.setParityFlag(tempBoolean3);
            cpu.setCarryFlag(tempBoolean2);
            cpu.esi = esi;
            cpu.edx = edx;
            cpu.ecx = ecx;
            cpu.eax = eaxOnFault;
            cpu.eip += 30;
            cpu.handleProtectedModeException(pe);
            return 10;
        }
        // These flags are computed only once the jump has succeeded. CF comes from the bitwise
        // rule, PF and ZF from the EDX test result, and AF from the operands of the EAX minus ESI
        // subtraction rather than from the test.
        tempBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        tempBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        tempBoolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(eaxDifference, esiOperand, ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(eaxBeforeSub));
        tempBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(tempBoolean0);
        cpu.setSignFlag(tempBoolean1);
        cpu.setZeroFlag(tempBoolean5);
        cpu.setAuxiliaryCarryFlag(tempBoolean4);
        cpu.setParityFlag(tempBoolean3);
        cpu.setCarryFlag(tempBoolean2);
        // EIP and the four changed registers are written after the flags. EBX and DS are left
        // alone because the block only reads them.
        cpu.eip = newEip;
        cpu.esi = esi;
        cpu.edx = edx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return 10;
    }

    /**
     * Microcode stream for the sequence, index-aligned with getPositions. Both arrays hold 56
     * entries, so a change to one must be matched in the other.
     */
    public int [] getMicrocodes()
    {
	return new int [] {
               14,
               229,
               8452,
               169,
               205,
               0,
               14,
               229,
               8456,
               169,
               207,
               0,
               14,
               310,
               3,
               12,
               169,
               209,
               0,
               14,
               310,
               3,
               16,
               169,
               155,
               0,
               220,
               219,
               16,
               209,
               167,
               152,
               272,
               16,
               155,
               167,
               220,
               26,
               23,
               360,
               209,
               646,
               152,
               26,
               23,
               360,
               155,
               646,
               220,
               217,
               57,
               191,
               2,
               8,
               64,
               105,
        };
    }

    // x86 byte offset reached after each microcode entry
    public int [] getPositions()
    {
	// Values never decrease, step through ten distinct offsets matching getX86Count, and end at
	// 32, matching getX86Length. For example, the first six microcodes all end at byte 6, the
	// length of the first instruction.
	return new int [] {
               6,
               6,
               6,
               6,
               6,
               6,
               12,
               12,
               12,
               12,
               12,
               12,
               15,
               15,
               15,
               15,
               15,
               15,
               15,
               18,
               18,
               18,
               18,
               18,
               18,
               18,
               20,
               20,
               20,
               20,
               20,
               22,
               22,
               22,
               22,
               22,
               25,
               25,
               25,
               25,
               25,
               25,
               28,
               28,
               28,
               28,
               28,
               28,
               30,
               30,
               30,
               30,
               32,
               32,
               32,
               32,
        };
    }


}
