/*
 * Emulates a fixed run of four protected-mode x86 instructions spanning five bytes: an XOR of EAX
 * with itself that sets flags, two 32-bit pops from SS:ESP into ESI and then ECX, and a return
 * that loads EIP from the stack. execute reads the stack through the static microcode helpers and
 * holds every result in locals. It writes registers and flags to the Processor only at the end, or
 * inside the catch for whichever stack access faults. Each catch commits exactly the instructions
 * that finished before the fault, moves EIP to the faulting instruction's byte offset and passes
 * the exception to handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_420240704 extends ProtectedModeTemplateBlock {
    public FAST_PM_420240704() {}

    @Override
    public int execute(Processor processor) {
        // SS and ESP are read once; pointer tracks the stack position through the pops, and
        // processor.esp stays untouched until a commit point.
        org.rendador.emulator.processor.Segment ss = processor.ss;
        int pointer = processor.esp;
        int firstPop = 0;
        int secondPop = 0;
        // These flags carry no meaning until they are recomputed from the XOR result; the
        // Processor's flags are written only at a commit point.
        boolean cflag = false;
        boolean pflag = false;
        boolean zflag = false;
        boolean sflag = false;
        boolean oflag = false;
        try {
            // The XOR reads no memory and so cannot fault, so it is not evaluated up front. Each
            // commit path recomputes it from processor.eax, which nothing in this method changes
            // before a commit.
            firstPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, pointer);
        } catch (ProcessorException e) {
            // commit the work done before the faulting instruction, then raise the fault
            int eax = processor.eax;
            // Only the XOR had completed, so only EAX and the flags are committed; ESI and ESP
            // keep their entry values.
            int result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            result = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(result, reg1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.eax = newEax;
            // Offset 2 is where the first pop begins, because the XOR occupies bytes 0 and 1; this
            // leaves EIP at the faulting pop.
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return 4;
        }
        // The hef call above read the popped value; this call derives the post-pop stack pointer
        // from the same pointer.
        pointer = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, pointer);
        pointer = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(pointer);
        // Snapshot of ESP after the first pop for the next catch to commit; pointer itself keeps
        // moving.
        int storedEsp = pointer;
        try {
            secondPop = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, pointer);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            result = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(result, reg1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
            // The XOR and the first pop had completed, so ESI receives firstPop and ESP the value
            // after one pop. For example, ESP 0x1000 at entry is committed as 0x1004.
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstPop);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = esi;
            processor.esp = storedEsp;
            processor.eax = newEax;
            // Offset 3 is the second pop, which follows the one-byte first pop.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return 4;
        }
        pointer = ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, pointer);
        pointer = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(pointer);
        storedEsp = pointer;
        try {
            // pointer now receives the return address, so from here on it holds the new EIP rather
            // than a stack position. That is why the final ESP is derived from storedEsp below.
            pointer = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, pointer);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
            result = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(result, reg1);
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
            // Both pops had completed, so ESI, ECX and the ESP after two pops are committed with
            // EAX and the flags, and EIP moves to offset 4, the return.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(secondPop);
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstPop);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.esi = esi;
            processor.esp = storedEsp;
            processor.ecx = ecx;
            processor.eax = newEax;
            processor.eip += 4;
            processor.handleProtectedModeException(e);
            return 4;
        }
        int eax = processor.eax;
        int result = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(result, reg1);
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(result);
        int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(secondPop);
        // The return's stack adjustment starts from storedEsp, because pointer no longer holds a
        // stack address. For example, ESP 0x1000 at entry is 0x1008 before the return and 0x100C
        // after it.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, storedEsp);
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(firstPop);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(result);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // EIP is replaced by the popped return address instead of being advanced by getX86Length.
        processor.eip = pointer;
        processor.esi = esi;
        processor.esp = newEsp;
        processor.ecx = ecx;
        processor.eax = newEax;
        return 4;
    }

    @Override
    public int getX86Length() {
        // Two bytes for the XOR, then one each for the two pops and the return, matching the
        // offsets 2, 3 and 4 used in the catches.
        return 5;
    }

    @Override
    public int getX86Count() {
        // Four instructions, the same value execute returns on every path.
        return 4;
    }

    /**
     * The array is built fresh on each call; its 13 entries pair index by index with getPositions.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[13];
        temp[0] = 152;
        temp[1] = 192;
        temp[2] = 41;
        temp[3] = 155;
        temp[4] = 191;
        temp[5] = 516;
        temp[6] = 207;
        temp[7] = 10;
        temp[8] = 516;
        temp[9] = 205;
        temp[10] = 10;
        temp[11] = 2;
        temp[12] = 475;
        return temp;
    }

    /**
     * The values step through 2, 3, 4 and 5, the end offsets of the four instructions. These equal
     * the EIP offsets in execute's catches plus the block length 5.
     */
    public int[] getPositions() {
        int[] temp = new int[13];
        temp[0] = 2;
        temp[1] = 2;
        temp[2] = 2;
        temp[3] = 2;
        temp[4] = 2;
        temp[5] = 3;
        temp[6] = 3;
        temp[7] = 3;
        temp[8] = 4;
        temp[9] = 4;
        temp[10] = 4;
        temp[11] = 5;
        temp[12] = 5;
        return temp;
    }
}
