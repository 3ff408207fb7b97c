/*
 * Runs a fixed straight-line block of 12 x86 instructions, 52 bytes long, in protected mode
 * against a Processor; the block ends in a call. execute reads guest memory through DS and SS and
 * keeps every register result in locals. It writes them into cpu only after the last access that
 * can fault, so a ProcessorException leaves cpu with the state of the instructions finished before
 * the fault. Each catch commits that partial state, moves eip to the faulting instruction's start
 * and passes the exception to handleProtectedModeException. getX86Length, getX86Count,
 * getMicrocodes and getPositions describe the same block as data: 68 microcodes, each paired with
 * a byte offset.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1331636256 extends ProtectedModeTemplateBlock
{
    /**
     * Every path, whether it finishes or faults, returns ovAccum (12), the same count getX86Count
     * reports. On success the only eip change is the call: cpu.eip becomes the call target.
     */
    public int execute(Processor cpu)
    {
        // Never changed, so every return hands back 12.
        int ovAccum = 12;

        Segment ss8_0, ds8_2, seg0;
        int eax, ebx, ecx, esp, eip, addr0;
        int dword0;
        int word0;
        int dword1;
        int dword2;
        int dword3;

        // DS is read from cpu once and reused for every data access in the block; seg0 is reloaded
        // from this copy before each access.
        ds8_2 = cpu.ds;
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds8_2);
        // An absolute address with no base register; the block's first memory read comes from
        // here.
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(0, 2056480);
        try
        {
            dword0 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            addr0_nef_ADDR_ID_addr0_immediate(0, 2056480);
            // A fault here is at offset 0, the block's first instruction, so no register or flag
            // is committed and eip stays at the block start.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return ovAccum;
        }
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds8_2);
        // EBX is read once. It supplies this address and the EBX + 2 value written back later,
        // both of which use the value from block entry.
        ebx = cpu.ebx;
        // The address is EBX + 4; with ebx = 0x1000 the word is read from 0x1004.
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), ebx), 4);
        try
        {
            // A 16-bit read; the value is sign-extended to 32 bits before it is used in the
            // addition.
            word0 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            // commit the state of the instructions completed before the fault
            int temporary = edx_nef_STORE0_EDX_reg0(dword0);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EBX_addr0_ebx(addr0_nef_MEM_RESET(), ebx), 4);
            cpu.edx = temporary;
            // 6 is the start of the second instruction, matching positions[0..5]; only the EDX
            // load of the first instruction is committed.
            cpu.eip += 6;
            cpu.handleProtectedModeException(pe);
            return ovAccum;
        }
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds8_2);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2338724);
        try
        {
            dword1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            int temporary, temporary1;
            boolean ft0 = false, ft1 = false, ft2 = false, ft3 = false, ft4 = false, ft5 = false;
            // Commits EAX = sign-extended word0 + dword0 and EDX = EAX * 20. Example: word0 =
            // 0xFFFF becomes -1, dword0 = 10, so EAX = 9 and EDX = 180.
            temporary = eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            temporary1 = edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(temporary), reg1_nef_LOAD1_ID_immediate(20)));
            // Carry and overflow come from the multiply by 20. Parity, auxiliary, zero and sign
            // come from the preceding addition.
            ft0 = cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(temporary), reg1_nef_LOAD1_ID_immediate(20));
            ft1 = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0)), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
            ft3 = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft4 = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft5 = oflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(temporary), reg1_nef_LOAD1_ID_immediate(20));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2338724);
            cpu.setOverflowFlag(ft5);
            cpu.setSignFlag(ft4);
            cpu.setZeroFlag(ft3);
            cpu.setAuxiliaryCarryFlag(ft2);
            cpu.setParityFlag(ft1);
            cpu.setCarryFlag(ft0);
            cpu.edx = temporary1;
            cpu.eax = temporary;
            // Offset 15 is where the faulting load of dword1 begins (positions[19..23]).
            cpu.eip += 15;
            cpu.handleProtectedModeException(pe);
            return ovAccum;
        }
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds8_2);
        // Recomputes the EAX and EDX chain and keeps EAX in the local eax for every later commit.
        // The address is ECX + EDX + 16, with ECX = dword1 and EDX = EAX * 20. Example: EAX = 9
        // and dword1 = 1000 give EDX = 180 and address 1196.
        addr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0(dword1)), edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax = eax_nef_STORE0_EAX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))))), reg1_nef_LOAD1_ID_immediate(20)))), 16);
        try
        {
            dword2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            int temporary, temporary0;
            boolean ft0 = false, ft1 = false, ft2 = false, ft3 = false, ft4 = false, ft5 = false;
            // ECX now holds dword1, because its load completed before this fault.
            temporary = ecx_nef_STORE0_ECX_reg0(dword1);
            temporary0 = edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(20)));
            ft0 = cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(20));
            ft1 = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0)), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
            ft3 = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft4 = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft5 = oflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(20));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EDX_addr0_edx(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx_nef_STORE0_ECX_reg0(dword1)), edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(20)))), 16);
            cpu.setOverflowFlag(ft5);
            cpu.setSignFlag(ft4);
            cpu.setZeroFlag(ft3);
            cpu.setAuxiliaryCarryFlag(ft2);
            cpu.setParityFlag(ft1);
            cpu.setCarryFlag(ft0);
            // EDX gets the product, not dword0, because the multiply overwrote it.
            cpu.edx = temporary0;
            cpu.ecx = temporary;
            cpu.eax = eax;
            // Offset 21 is the start of the faulting load; the flags are still those of the
            // multiply and the addition.
            cpu.eip += 21;
            cpu.handleProtectedModeException(pe);
            return ovAccum;
        }
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds8_2);
        // The address matches the later store, so this value is read, summed with dword2 and
        // written back to the same place.
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056384);
        try
        {
            dword3 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            int temporary, temporary0;
            boolean ft0 = false, ft1 = false, ft2 = false, ft3 = false, ft4 = false, ft5 = false;
            temporary = ecx_nef_STORE0_ECX_reg0(dword1);
            // EDX is dword2 here, because the completed load at offset 21 replaced the product.
            temporary0 = edx_nef_STORE0_EDX_reg0(dword2);
            ft0 = cflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(20));
            ft1 = pflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0)), reg2_nef_ADD_reg0(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0)))));
            ft3 = zflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft4 = sflag_nef_ADD_O32_FLAGS_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg0(reg0_nef_SIGN_EXTEND_16_32_reg0(word0))), reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword0))));
            ft5 = oflag_nef_IMUL_O32_reg0_reg1(reg0_nef_LOAD0_EAX_eax(eax), reg1_nef_LOAD1_ID_immediate(20));
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056384);
            cpu.setOverflowFlag(ft5);
            cpu.setSignFlag(ft4);
            cpu.setZeroFlag(ft3);
            cpu.setAuxiliaryCarryFlag(ft2);
            cpu.setParityFlag(ft1);
            cpu.setCarryFlag(ft0);
            cpu.edx = temporary0;
            cpu.ecx = temporary;
            cpu.eax = eax;
            // Offset 25, where the load of dword3 begins.
            cpu.eip += 25;
            cpu.handleProtectedModeException(pe);
            return ovAccum;
        }
        seg0 = seg0_nef_LOAD_SEG_DS_ds(ds8_2);
        addr0 = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056384);
        int ecxOperand, edxOperand, sum;
        // ECX = dword3 + dword2. The sum and both operands are kept in locals, so every later flag
        // computation can rebuild the flags of this addition without reading cpu.
        int storeValue = reg0_nef_LOAD0_ECX_ecx(ecx = ecx_nef_STORE0_ECX_reg0(sum = reg0_nef_ADD_reg0_reg1(ecxOperand = reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0(dword3)), edxOperand = reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0(dword2)))));
        try
        {
            // Writes the new ECX back to the address it was read from; this is the first guest
            // memory write in the block.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0, addr0, storeValue);
        }
        catch (ProcessorException pe)
        {
            int temporary, temporary0, temporary1;
            boolean ft0 = false, ft1 = false, ft2 = false, ft3 = false, ft4 = false, ft5 = false;
            // On a store fault EDX = 101 and EBX + 2 are committed too, so the code treats those
            // two updates as complete before the store.
            temporary = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(101));
            temporary0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx), reg1_nef_LOAD1_ID_immediate(2)));
            // Carry, auxiliary and overflow need the second operand as well as the sum, so it is
            // derived from ecxOperand into temporary1 before those flags are computed.
            ft0 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxOperand, temporary1 = reg2_nef_ADD_reg0(ecxOperand));
            ft1 = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            ft2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxOperand, temporary1);
            ft3 = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            ft4 = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            ft5 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxOperand, temporary1);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2056384);
            cpu.setOverflowFlag(ft5);
            cpu.setSignFlag(ft4);
            cpu.setZeroFlag(ft3);
            cpu.setAuxiliaryCarryFlag(ft2);
            cpu.setParityFlag(ft1);
            cpu.setCarryFlag(ft0);
            cpu.ebx = temporary0;
            cpu.edx = temporary;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // Offset 41 points eip at the store, so the store runs again after the exception is
            // handled.
            cpu.eip += 41;
            cpu.handleProtectedModeException(pe);
            return ovAccum;
        }
        ss8_0 = cpu.ss;
        esp = cpu.esp;
        // The return address is cpu.eip advanced by the full 52-byte length, which is the
        // instruction right after the block.
        eip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 52);
        int newEdx, newEbx, newEsp, newEip;
        try
        {
            // push the return address and jump to the call target
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss8_0, esp, eip);
            // These register values are computed in the try only to feed the final commit; the
            // catch recomputes the same values itself.
            newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(101));
            newEbx = ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx), reg1_nef_LOAD1_ID_immediate(2)));
            // ESP is derived separately from the push; newEsp is committed only if the push did
            // not fault.
            newEsp = esp_nef_CALL_O32_A32_ss_esp(ss8_0, esp);
            // The call target is derived from CS, the return address and the immediate 17125.
            newEip = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, eip, reg0_nef_LOAD0_ID_immediate(17125));
        }
        catch (ProcessorException pe)
        {
            int temporary, temporary0, temporary1;
            boolean ft0 = false, ft1 = false, ft2 = false, ft3 = false, ft4 = false, ft5 = false;
            temporary = edx_nef_STORE0_EDX_reg0(reg0_nef_LOAD0_ID_immediate(101));
            temporary0 = ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx), reg1_nef_LOAD1_ID_immediate(2)));
            ft0 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxOperand, temporary1 = reg2_nef_ADD_reg0(ecxOperand));
            ft1 = pflag_nef_ADD_O32_FLAGS_reg0(sum);
            ft2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxOperand, temporary1);
            ft3 = zflag_nef_ADD_O32_FLAGS_reg0(sum);
            ft4 = sflag_nef_ADD_O32_FLAGS_reg0(sum);
            ft5 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxOperand, temporary1);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(ft5);
            cpu.setSignFlag(ft4);
            cpu.setZeroFlag(ft3);
            cpu.setAuxiliaryCarryFlag(ft2);
            cpu.setParityFlag(ft1);
            cpu.setCarryFlag(ft0);
            cpu.ebx = temporary0;
            cpu.edx = temporary;
            cpu.ecx = ecx;
            cpu.eax = eax;
            // Offset 47 is the start of the call (positions[58..63]). ESP and EIP keep their old
            // values, so the call can run again.
            cpu.eip += 47;
            cpu.handleProtectedModeException(pe);
            return ovAccum;
        }
        int addend;
        // The final flags come only from the ECX + EDX addition; the earlier multiply and addition
        // flags are not committed on this path.
        boolean ft0 = cflag_nef_ADD_O32_FLAGS_reg1_reg2(edxOperand, addend = reg2_nef_ADD_reg0(ecxOperand));
        boolean ft1 = pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean ft2 = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxOperand, addend);
        boolean ft3 = zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean ft4 = sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean ft5 = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, edxOperand, addend);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(ft5);
        cpu.setSignFlag(ft4);
        cpu.setZeroFlag(ft3);
        cpu.setAuxiliaryCarryFlag(ft2);
        cpu.setParityFlag(ft1);
        cpu.setCarryFlag(ft0);
        // All writes to cpu happen here, after the last access that can fault, so cpu never shows
        // a partly finished block.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = ecx;
        cpu.eax = eax;
        return ovAccum;
    }

    /**
     * The block's byte length; it matches the last entries of getPositions and the return-address
     * step in execute.
     */
    public int getX86Length()
    {
        return 52;
    }

    /**
     * Matches the 12 distinct offsets in getPositions and the ovAccum value that execute returns.
     */
    public int getX86Count()
    {
        return 12;
    }

    /**
     * Builds a new 68-entry array on every call, index-aligned with getPositions. Some entries
     * match immediates used in execute, such as 20 at uops[16] and uops[21], 16 at uops[34], 101
     * at uops[56] and 17125 at uops[66].
     */
    public int[] getMicrocodes()
    {
        int[] uops = new int[68];

        uops[0] = 14;
        uops[1] = 229;
        uops[2] = 24864;
        uops[3] = 169;
        uops[4] = 209;
        uops[5] = 0;
        uops[6] = 14;
        uops[7] = 310;
        uops[8] = 3;
        uops[9] = 4;
        uops[10] = 9;
        uops[11] = 530;
        uops[12] = 155;
        uops[13] = 0;
        uops[14] = 152;
        uops[15] = 217;
        uops[16] = 20;
        uops[17] = 155;
        uops[18] = 202;
        uops[19] = 152;
        uops[20] = 168;
        uops[21] = 20;
        uops[22] = 353;
        uops[23] = 209;
        uops[24] = 14;
        uops[25] = 229;
        uops[26] = -20572;
        uops[27] = 169;
        uops[28] = 205;
        uops[29] = 0;
        uops[30] = 14;
        uops[31] = 308;
        uops[32] = 309;
        uops[33] = 3;
        uops[34] = 16;
        uops[35] = 169;
        uops[36] = 209;
        uops[37] = 0;
        uops[38] = 14;
        uops[39] = 229;
        uops[40] = 24768;
        uops[41] = 169;
        uops[42] = 205;
        uops[43] = 0;
        uops[44] = 199;
        uops[45] = 168;
        uops[46] = 2;
        uops[47] = 20;
        uops[48] = 200;
        uops[49] = 202;
        uops[50] = 203;
        uops[51] = 217;
        uops[52] = 20;
        uops[53] = 205;
        uops[54] = 202;
        uops[55] = 255;
        uops[56] = 101;
        uops[57] = 209;
        uops[58] = 203;
        uops[59] = 14;
        uops[60] = 229;
        uops[61] = 24768;
        uops[62] = 161;
        uops[63] = 0;
        uops[64] = 2;
        uops[65] = 255;
        uops[66] = 17125;
        uops[67] = 472;
        return uops;
    }

    /**
     * Gives one offset for each microcode entry. Offsets never decrease, run from 6 to 52 in 12
     * distinct values, and include each value that a catch in execute adds to eip, apart from the
     * block start.
     */
    public int[] getPositions()
    {
        int[] positions = new int[68];

        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 10;
        positions[7] = 10;
        positions[8] = 10;
        positions[9] = 10;
        positions[10] = 10;
        positions[11] = 10;
        positions[12] = 10;
        positions[13] = 10;
        positions[14] = 12;
        positions[15] = 12;
        positions[16] = 12;
        positions[17] = 12;
        positions[18] = 12;
        positions[19] = 15;
        positions[20] = 15;
        positions[21] = 15;
        positions[22] = 15;
        positions[23] = 15;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 21;
        positions[29] = 21;
        positions[30] = 25;
        positions[31] = 25;
        positions[32] = 25;
        positions[33] = 25;
        positions[34] = 25;
        positions[35] = 25;
        positions[36] = 25;
        positions[37] = 25;
        positions[38] = 31;
        positions[39] = 31;
        positions[40] = 31;
        positions[41] = 31;
        positions[42] = 31;
        positions[43] = 31;
        positions[44] = 34;
        positions[45] = 34;
        positions[46] = 34;
        positions[47] = 34;
        positions[48] = 34;
        positions[49] = 34;
        positions[50] = 36;
        positions[51] = 36;
        positions[52] = 36;
        positions[53] = 36;
        positions[54] = 36;
        positions[55] = 41;
        positions[56] = 41;
        positions[57] = 41;
        positions[58] = 47;
        positions[59] = 47;
        positions[60] = 47;
        positions[61] = 47;
        positions[62] = 47;
        positions[63] = 47;
        positions[64] = 52;
        positions[65] = 52;
        positions[66] = 52;
        positions[67] = 52;
        return positions;
    }
}
