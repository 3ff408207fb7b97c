/*
 * Runs a fixed run of nine x86 instructions, 26 bytes long, as a single protected-mode block
 * against a Processor. execute keeps every new register value in locals and writes them to cpu
 * only after the last step that can throw. Three steps can throw: the word read through DS, the
 * word write through SS and the conditional branch. Each catch commits exactly the instructions
 * that lie before the faulting one, sets eip to that instruction's start and passes the fault on.
 * getX86Length, getX86Count, getMicrocodes and getPositions describe the same block as metadata,
 * and their values must agree with the constants used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1886898202 extends ProtectedModeTemplateBlock {

    public int execute(Processor cpu) {
        // Returned on every exit, including the three fault exits, and equal to getX86Count.
        int count = 9;
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int ebx;
        int esi;
        // By the helper names, ebx is copied into esi and esi becomes the read address. Only
        // locals change here; cpu.esi still holds its old value in case the read below faults.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx)));
        int word;
        try {
            // First fault point. The read belongs to the instruction starting at byte 14, so the
            // catch must commit the four instructions that end at bytes 2, 9, 12 and 14.
            word = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment, address);
        } catch (ProcessorException e0) {
            // commit the state up to the faulting instruction, then raise the fault
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            int edx;
            // Rebuilds the ebp result that the normal path gets later: an address form made of
            // edx, as the 2EDX helper names it, plus immediate 0, stored to ebp and then added to
            // edi. Edx is read from cpu only at this point, because this path leaves the block
            // before the normal path reads it.
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx = cpu.edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)));
            // Each flag is derived again from the same ebp plus edi sum. That add is the last
            // flag-setting instruction before byte 14, so its flags are the ones the fault must
            // leave in place.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx))))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx))))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx))))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = esi;
            cpu.ebp = faultEbp;
            cpu.ebx = faultEbx;
            // The 14 is the end offset of the fourth instruction and the start of the read. After
            // this line eip points at the faulting instruction when handleProtectedModeException
            // runs. Example: with a block start of 0x1000, eip becomes 0x100E.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e0);
            return count;
        }

        // SS rather than DS is used for the write, because the write address is built from ebp.
        Segment stackSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        int edx;
        int ebp;
        // Same ebp computation as in the first catch. Storing edx in the local keeps the edx value
        // for the later edx plus ecx step, and the immediate 0 is added on top of ebp.
        int stackAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0), edx = cpu.edx)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDI_edi(cpu.edi)))), 0);
        int si;
        // Merges the loaded word into esi, as the SI-named helpers indicate. si becomes the new
        // esi value and siValue is the part that is written to the stack.
        int siValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(si = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi, word));

        try {
            // Second fault point. The write is the instruction at byte 19, so the catch also
            // commits the read result si and the edx plus ecx step that ends at byte 19.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(stackSegment, stackAddress, siValue);
        } catch (ProcessorException e1) {
            // commit the state up to the faulting instruction, then raise the fault
            int edxValue;
            int ecxValue;
            // The edx and ecx operands are kept in edxValue and ecxValue so that the carry and
            // overflow helpers below can use them.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ecxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            // The latest flag-setting instruction before byte 19 is edx plus ecx, so this time the
            // flags come from that add and not from the ebp add.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue, ecxValue));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue, ecxValue), ecxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue, ecxValue));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue, ecxValue));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue, ecxValue), ecxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp), 0);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // The read completed before the write faulted, so its merged result is committed.
            cpu.esi = si;
            cpu.ebp = ebp;
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            // 19 is the start of the faulting write, and it matches the fifth distinct value in
            // getPositions.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e1);
            return count;
        }
        int decremented;
        // Decrements eax only after the write has succeeded. decremented is kept because the
        // branch and all the decrement flags are computed from it.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax)));
        int edxValue;
        int ecxValue;
        // The operands are kept in edxValue and ecxValue because the carry flag committed later
        // comes from this add, not from the decrement.
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx), ecxValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(cpu.ecx)));
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
        Segment cs = cpu.cs;
        // nextEip is the address just past the block, meaning eip plus the length 26, and a branch
        // that is not taken continues there.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 26);
        // An offset of -26 from nextEip lands back on the block's own start. The block therefore
        // loops on itself while the branch is taken.
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-26);
        // The branch is decided by this zero flag. Example: eax = 3 gives decremented = 2, a clear
        // zero flag and a jump back to the start; eax = 1 gives 0, a set zero flag and a
        // fall-through to eip plus 26.
        boolean zflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(decremented);
        int targetEip;
        try {
            // Third fault point. The branch instruction starts at byte 24, so everything before it
            // is committed in the catch, including the decrement of eax.
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, offset, zflag_nef_DEC_O32_FLAGS_reg0);
        } catch (ProcessorException e2) {
            // commit the state up to the faulting instruction, then raise the fault
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(decremented);
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxValue, ecxValue));
            int faultEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(2)));
            // Only the decrement flags are computed for OF, SF, ZF, AF and PF, with no carry among
            // them. CF is therefore taken from the earlier edx plus ecx add, here and on the
            // normal path alike.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue));
            boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
            boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.esi = si;
            cpu.ebp = ebp;
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            // 24 is the start of the branch instruction, which is the last instruction of the
            // block.
            cpu.eip += 24;
            cpu.handleProtectedModeException(e2);
            return count;
        }
        // These are the same flag values as in the third catch. The normal path differs from that
        // catch only in setting eip to targetEip instead of advancing by 24.
        boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxValue, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(edxValue));
        boolean pflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean aflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean sflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(decremented);
        boolean oflag_nef_DEC_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(decremented);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setSignFlag(sflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setParityFlag(pflag_nef_DEC_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
        // Registers are written to cpu only here, after all three fault points have passed. A
        // fault earlier therefore changes nothing beyond what its catch commits.
        cpu.eip = targetEip;
        cpu.esi = si;
        cpu.ebp = ebp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.eax = newEax;
        return count;
    }

    /**
     * Must match the 26 passed to the eip update in execute and the last entry of getPositions.
     */
    public int getX86Length() {
        return 26;
    }

    /**
     * Must match count in execute and the number of distinct values in getPositions.
     */
    public int getX86Count() {
        return 9;
    }

    /**
     * Builds a fresh array of 45 entries on each call. Its indexes correspond one for one to those
     * of getPositions, so a change to one array needs the same change in length and order in the
     * other.
     */
    public int[] getMicrocodes() {
        int[] ucodes = new int[45];
        ucodes[0] = 199;
        ucodes[1] = 207;
        ucodes[2] = 14;
        ucodes[3] = 229;
        ucodes[4] = 0;
        ucodes[5] = 321;
        ucodes[6] = 79;
        ucodes[7] = 257;
        ucodes[8] = 0;
        ucodes[9] = 199;
        ucodes[10] = 168;
        ucodes[11] = 2;
        ucodes[12] = 20;
        ucodes[13] = 200;
        ucodes[14] = 202;
        ucodes[15] = 241;
        ucodes[16] = 223;
        ucodes[17] = 20;
        ucodes[18] = 257;
        ucodes[19] = 202;
        ucodes[20] = 14;
        ucodes[21] = 313;
        ucodes[22] = 9;
        ucodes[23] = 40;
        ucodes[24] = 0;
        ucodes[25] = 220;
        ucodes[26] = 219;
        ucodes[27] = 20;
        ucodes[28] = 209;
        ucodes[29] = 202;
        ucodes[30] = 48;
        ucodes[31] = 5;
        ucodes[32] = 312;
        ucodes[33] = 3;
        ucodes[34] = 0;
        ucodes[35] = 21;
        ucodes[36] = 0;
        ucodes[37] = 152;
        ucodes[38] = 77;
        ucodes[39] = 155;
        ucodes[40] = 642;
        ucodes[41] = 2;
        ucodes[42] = 8;
        ucodes[43] = -26;
        ucodes[44] = 23;
        return ucodes;
    }

    /**
     * Each entry gives, for the microcode at the same index, the byte offset where its x86
     * instruction ends. There are nine runs of equal values, 2, 9, 12, 14, 17, 19, 23, 24 and 26.
     * The fault paths in execute use three of these boundaries, 14, 19 and 24, as eip advances.
     */
    public int[] getPositions() {
        int[] pos = new int[45];
        pos[0] = 2;
        pos[1] = 2;
        pos[2] = 9;
        pos[3] = 9;
        pos[4] = 9;
        pos[5] = 9;
        pos[6] = 9;
        pos[7] = 9;
        pos[8] = 9;
        pos[9] = 12;
        pos[10] = 12;
        pos[11] = 12;
        pos[12] = 12;
        pos[13] = 12;
        pos[14] = 12;
        pos[15] = 14;
        pos[16] = 14;
        pos[17] = 14;
        pos[18] = 14;
        pos[19] = 14;
        pos[20] = 17;
        pos[21] = 17;
        pos[22] = 17;
        pos[23] = 17;
        pos[24] = 17;
        pos[25] = 19;
        pos[26] = 19;
        pos[27] = 19;
        pos[28] = 19;
        pos[29] = 19;
        pos[30] = 23;
        pos[31] = 23;
        pos[32] = 23;
        pos[33] = 23;
        pos[34] = 23;
        pos[35] = 23;
        pos[36] = 23;
        pos[37] = 24;
        pos[38] = 24;
        pos[39] = 24;
        pos[40] = 24;
        pos[41] = 26;
        pos[42] = 26;
        pos[43] = 26;
        pos[44] = 26;
        return pos;
    }
}
