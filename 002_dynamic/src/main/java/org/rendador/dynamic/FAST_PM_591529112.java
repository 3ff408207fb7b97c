/*
 * Runs one fixed block of nine protected-mode x86 instructions, 25 bytes long, directly against
 * the Processor's registers. The block does two dword pushes, a dword load from ds at 0x1f0768,
 * and arithmetic that leaves ebx and edx holding eax minus the low byte of that load, then
 * compares ebx with -64 and does a jl. Register results are kept in locals and written to vm only
 * after the last step. If a step throws ProcessorException, its catch commits only the state of
 * the instructions already finished, moves eip to the faulting one, and hands the exception to the
 * processor. getX86Length, getX86Count and the two parallel tables describe the same block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_591529112 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 9 on every path, the same as getX86Count, whether the block finishes or faults part
     * way.
     */
    public int execute(Processor vm)
    {
        // ss is read once and reused by both pushes and every esp update, so all stack writes use
        // the same segment.
        Segment ss = vm.ss;

        // push ebx
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(vm.ebx);
        // esp stays in a local and vm.esp is untouched until a commit point, so a fault in the
        // first push leaves the stack pointer as it was.
        int esp = vm.esp;

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, esp);
        }
        catch (ProcessorException e)
        {
            // Nothing has completed yet, so eip stays on the first instruction and no register is
            // written back.
            vm.eip += 0;

            vm.handleProtectedModeException(e);
            return 9;
        }

        // push edx
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(vm.edx);
        // The first push's esp change is computed only here, after its memory write succeeded, and
        // the second write goes to that new address.
        int espAfterFirstPush = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);

        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, reg0, espAfterFirstPush);
        }
        catch (ProcessorException e)
        {
            // The first push completed, so only its esp is committed and eip moves one byte
            // forward onto the second push.
            vm.esp = espAfterFirstPush;

            vm.eip++;

            vm.handleProtectedModeException(e);
            return 9;
        }

        // load dword from ds:0x1f0768
        Segment ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(vm.ds);
        int addr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f0768);
        int memValue;

        try
        {
            // memValue is used only after this succeeds, so a fault here leaves ebx and edx
            // unchanged.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(ds, addr);
        }
        catch (ProcessorException e)
        {
            // Both pushes finished, so esp is advanced for the second one before committing, and
            // eip moves past the two one-byte pushes.
            int espAfterPushes = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFirstPush);

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0x1f0768);

            vm.esp = espAfterPushes;

            vm.eip += 2;

            vm.handleProtectedModeException(e);
            return 9;
        }

        // ebx = eax - (mem & 0xff), edx = ebx
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(vm.eax)));

        // edx first holds the loaded dword, then its low byte. For example, eax 0x100 and memory
        // 0x12345678 give masked 0x78, so ebx becomes 0x100 - 0x78 = 0x88, and that value is then
        // copied into edx.
        int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(memValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0xff));
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(masked));

        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1));
        int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));

        // The second push's esp, derived from the first push's result.
        int espAfterPushes = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFirstPush);

        // cmp ebx, -64 followed by jl
        Segment cs = vm.cs;

        // The address after the whole 25-byte block; the jl combines it with offset 0x12 to choose
        // the next eip.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(vm.eip, 25);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(0x12);

        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(-64);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // reg2 keeps the original ebx, so the flag helpers see both operands and the difference.
        // For example, ebx 136 minus -64 gives 200, with no sign and no overflow, so jl is not
        // taken; ebx -70 gives -6 with sign set and no overflow, so it is taken.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0);

        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int newEip;

        try
        {
            // An exception here comes from the jump itself, after the compare has completed.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs, nextEip, offset, oflag, sflag);
        }
        catch (ProcessorException e)
        {
            // When the jump faults, every earlier instruction including the compare has completed.
            // So flags, ebx, edx and esp are all committed, and eip points at the jl, 23 bytes in.
            int edxOnFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx));
            int espOnFault = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, espAfterFirstPush);

            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            vm.setOverflowFlag(oflag);
            vm.setSignFlag(sflag);
            vm.setZeroFlag(zflag);
            vm.setAuxiliaryCarryFlag(aflag);
            vm.setParityFlag(pflag);
            vm.setCarryFlag(cflag);

            vm.esp = espOnFault;

            vm.ebx = ebx;

            vm.edx = edxOnFault;

            vm.eip += 23;

            vm.handleProtectedModeException(e);
            return 9;
        }

        // The remaining flags are derived only once the jump has succeeded, then all six flags are
        // set from the compare.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, reg1);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, reg1, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        vm.setOverflowFlag(oflag);
        vm.setSignFlag(sflag);
        vm.setZeroFlag(zflag);
        vm.setAuxiliaryCarryFlag(aflag);
        vm.setParityFlag(pflag);
        vm.setCarryFlag(cflag);

        // The success path commits eip, esp, ebx and edx last, after every step that could throw.
        vm.eip = newEip;

        vm.esp = espAfterPushes;

        vm.ebx = ebx;

        vm.edx = edx;

        return 9;
    }

    /**
     * Matches the 25 used for nextEip and the final entry of getPositions.
     */
    public int getX86Length()
    {
        return 25;
    }

    /**
     * The same count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 9;
    }

    public int[] getMicrocodes()
    {
        // Both this table and getPositions have 34 slots, paired by index.
        int[] temp = new int[34];
        temp[ 0] = 0xC7;
        temp[ 1] = 0x202;
        temp[ 2] = 0xDC;
        temp[ 3] = 0x202;
        temp[ 4] = 0xE;
        temp[ 5] = 0xE5;
        temp[ 6] = 0x768;
        temp[ 7] = 0xA9;
        temp[ 8] = 0xD1;
        temp[ 9] = 0x0;
        temp[10] = 0x98;
        temp[11] = 0xC8;
        temp[12] = 0xDC;
        temp[13] = 0xA8;
        temp[14] = 0xFF;
        temp[15] = 0x39;
        temp[16] = 0xD1;
        temp[17] = 0xBF;
        temp[18] = 0xC7;
        temp[19] = 0xD9;
        temp[20] = 0x10;
        temp[21] = 0xC8;
        temp[22] = 0xA7;
        temp[23] = 0xC7;
        temp[24] = 0xD1;
        temp[25] = 0xC7;
        temp[26] = 0xA8;
        temp[27] = -64;
        temp[28] = 0x10;
        temp[29] = 0xA7;
        temp[30] = 0x2;
        temp[31] = 0x8;
        temp[32] = 0x12;
        temp[33] = 0x69;
        return temp;

    }

    public int[] getPositions()
    {
        // Entries never decrease, running from 1 up to 0x19, which is 25, the block length; each
        // pairs with the microcode at the same index.
        int[] temp = new int[34];
        temp[ 0] = 0x1;
        temp[ 1] = 0x1;
        temp[ 2] = 0x2;
        temp[ 3] = 0x2;
        temp[ 4] = 0x8;
        temp[ 5] = 0x8;
        temp[ 6] = 0x8;
        temp[ 7] = 0x8;
        temp[ 8] = 0x8;
        temp[ 9] = 0x8;
        temp[10] = 0xA;
        temp[11] = 0xA;
        temp[12] = 0x10;
        temp[13] = 0x10;
        temp[14] = 0x10;
        temp[15] = 0x10;
        temp[16] = 0x10;
        temp[17] = 0x10;
        temp[18] = 0x12;
        temp[19] = 0x12;
        temp[20] = 0x12;
        temp[21] = 0x12;
        temp[22] = 0x12;
        temp[23] = 0x14;
        temp[24] = 0x14;
        temp[25] = 0x17;
        temp[26] = 0x17;
        temp[27] = 0x17;
        temp[28] = 0x17;
        temp[29] = 0x17;
        temp[30] = 0x19;
        temp[31] = 0x19;
        temp[32] = 0x19;
        temp[33] = 0x19;
        return temp;

    }

}
