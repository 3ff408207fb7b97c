/*
 * Runs four guest instructions as one block: it sets edi from eax, stores ecx as a dword and bp as
 * a word to fixed ds offsets, then calls a fixed target after pushing the return address on the
 * stack. Register results are kept in locals and written to the processor only after every step
 * that can fault has passed. Each catch block commits the work that comes before its fault point,
 * moves eip to the offset of the faulting instruction as given by getPositions, and passes the
 * exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_932905187 extends ProtectedModeTemplateBlock {

    public int execute(Processor processor) {
        int count = 4;
        Segment ds;
        Segment segment = ds = processor.ds;
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
        int value = processor.ecx;
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(value);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        } catch (ProcessorException e) {
            // The edi-from-eax result is committed even though the store faulted. eip += 2 skips
            // the two microcodes that getPositions ends at offset 2, so eip points to where the
            // dword store starts.
            int eax = processor.eax;
            int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEax);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2678880);
            processor.edi = newEdi;
            processor.eip += 2;
            processor.handleProtectedModeException(e);
            return count;
        }
        segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int resetAddress = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(resetAddress, 1889962);
        value = processor.ebp;
        value = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(value);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(segment, address, value);
        } catch (ProcessorException e) {
            int eax = processor.eax;
            int loadedEax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(loadedEax);
            address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 1889962);
            processor.edi = newEdi;
            // Offset 8 is where getPositions ends the dword store and the word store begins; the
            // earlier dword store has already reached memory by this point.
            processor.eip += 8;
            processor.handleProtectedModeException(e);
            return count;
        }
        Segment ss = processor.ss;
        int esp = processor.esp;
        // nextEip points 20 bytes on, the block's full length, and it is the return address the
        // call writes to the stack.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 20);
        int newEsp;
        int newEdi;
        int newEip;
        try {
            // push the return address, then transfer control to the call target
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            // The new esp is derived from the same original esp value that the return address was
            // written at, so the pointer and the stored slot agree.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, nextEip,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(45796));
        } catch (ProcessorException e) {
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.edi = faultEdi;
            // A fault in the call leaves esp unchanged. eip moves to offset 15, where the call
            // starts, and both stores have already taken effect.
            processor.eip += 15;
            processor.handleProtectedModeException(e);
            return count;
        }
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // eip, edi and esp are committed together, and only once the call has succeeded.
        processor.eip = newEip;
        processor.edi = newEdi;
        processor.esp = newEsp;
        return count;
    }

    public int getX86Length() {
        return 20;
    }

    public int getX86Count() {
        return 4;
    }

    /**
     * uc[5] and uc[11] hold the same address immediates, 2678880 and 1889962, that execute uses,
     * and uc[16] is the call target 45796.
     */
    public int[] getMicrocodes() {
        int[] uc = new int[18];
        uc[0] =   152;
        uc[1] =   206;
        uc[2] =   203;
        uc[3] =   14;
        uc[4] =   229;
        uc[5] =   2678880;
        uc[6] =   161;
        uc[7] =   0;
        uc[8] =   31;
        uc[9] =   14;
        uc[10] =   229;
        uc[11] =   1889962;
        uc[12] =   21;
        uc[13] =   0;
        uc[14] =   2;
        uc[15] =   255;
        uc[16] =   45796;
        uc[17] =   472;
        return uc;
    }

    public int[] getPositions() {
        // The offsets 2, 8, 15 and 20 match the eip adjustments in execute's fault paths and
        // getX86Length. There is one entry per microcode, 18 in all.
        return new int[]{2, 2, 8, 8, 8, 8, 8, 8, 15, 15, 15, 15, 15, 15, 20, 20, 20, 20};
    }

    public String getDisplayString() {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] uc = getMicrocodes();
        for (int i = 0; i<uc.length; i++) {
            builder.append(i).append(": ").append(uc[i]).append('\n');
        }
        return builder.toString();
    }
}
