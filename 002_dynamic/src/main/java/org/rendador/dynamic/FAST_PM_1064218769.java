/*
 * Emulates a fixed run of two instructions in protected mode. First it increments a 32-bit value
 * in memory, addressed through DS at a constant offset. Then it performs a 32-bit call whose
 * return address is the end of the block. execute computes results into locals and writes eip and
 * esp to cpu only after every step that can fault has succeeded. The getters describe the same
 * 11-byte, two-instruction span that execute works over.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1064218769 extends ProtectedModeTemplateBlock
{
    public FAST_PM_1064218769()
    {
	super();
    
    }

    /**
     * Returns x86count, which is 2, on every path, including both fault paths.
     */
    public int execute(Processor  cpu) {
	int x86count = 2;
	Segment seg0_nef_LOAD_SEG_DS_ds_seg_temp0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
	int addr0_nef_ADDR_ID_addr0_immediate_addr_temp0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2339920);
	int reg0_nef_INC_reg0_register2;
	try {
	    // The load and the store use the same segment and address, so the increment reads and
	    // writes the same dword. If either access faults, no cpu register or flag has been changed
	    // yet.
	    reg0_nef_INC_reg0_register2 = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_nef_LOAD_SEG_DS_ds_seg_temp0,addr0_nef_ADDR_ID_addr0_immediate_addr_temp0));
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg0_nef_LOAD_SEG_DS_ds_seg_temp0,addr0_nef_ADDR_ID_addr0_immediate_addr_temp0,reg0_nef_INC_reg0_register2);
	}

	catch (ProcessorException  pe) {
	    // Adding 0 leaves eip at the start of the block, so the increment is the instruction
	    // reported to the exception handler.
	    cpu.eip = cpu.eip + 0;
	    cpu.handleProtectedModeException(pe);
	    return x86count;
	}

	Segment ss_seg_temp0 = cpu.ss;
	int esp_addr_temp0 = cpu.esp;
	// The return address is the current eip plus the full 11 bytes, which is the byte just past
	// the call.
	int eip_nef_EIP_UPDATE_eip_x86length_new_eip_temp0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,11);
	int esp_nef_CALL_O32_A32_ss_esp_new_esp_temp0;
	int eip_nef_CALL_O32_A32_cs_eip_reg0_new_eip_temp0;
	try {
	    // The push and the new esp value both start from the esp captured above. cpu.esp itself is
	    // not changed until the end of the method.
	    ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss_seg_temp0,esp_addr_temp0,eip_nef_EIP_UPDATE_eip_x86length_new_eip_temp0);
	    esp_nef_CALL_O32_A32_ss_esp_new_esp_temp0 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss_seg_temp0,esp_addr_temp0);
	    // The call target is derived from cs, the return address and the constant immediate.
	    eip_nef_CALL_O32_A32_cs_eip_reg0_new_eip_temp0 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs,eip_nef_EIP_UPDATE_eip_x86length_new_eip_temp0,ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-90731));
	}

	catch (ProcessorException  pe) {
	    // By this point the incremented value has already been stored to memory, so its flags are
	    // committed before the fault is handled. eip is advanced 6 bytes so that it points at the
	    // call, the second instruction.
	    boolean pflag_nef_INC_O32_FLAGS_reg0_parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	    boolean aflag_nef_INC_O32_FLAGS_reg0_aux = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	    boolean zflag_nef_INC_O32_FLAGS_reg0_zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	    boolean sflag_nef_INC_O32_FLAGS_reg0_sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	    boolean oflag_nef_INC_O32_FLAGS_reg0_overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	    cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0_overflow);
	    cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0_sign);
	    cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0_zero);
	    cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0_aux);
	    cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0_parity);
	    cpu.eip = cpu.eip + 6;
	    cpu.handleProtectedModeException(pe);
	    return x86count;
	}

	// On the success path these flags come only from the incremented value. They are computed and
	// set the same way as in the fault path above.
	boolean pflag_nef_INC_O32_FLAGS_reg0_parity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	boolean aflag_nef_INC_O32_FLAGS_reg0_aux = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	boolean zflag_nef_INC_O32_FLAGS_reg0_zero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	boolean sflag_nef_INC_O32_FLAGS_reg0_sign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	boolean oflag_nef_INC_O32_FLAGS_reg0_overflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(reg0_nef_INC_reg0_register2);
	ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
	cpu.setOverflowFlag(oflag_nef_INC_O32_FLAGS_reg0_overflow);
	cpu.setSignFlag(sflag_nef_INC_O32_FLAGS_reg0_sign);
	cpu.setZeroFlag(zflag_nef_INC_O32_FLAGS_reg0_zero);
	cpu.setAuxiliaryCarryFlag(aflag_nef_INC_O32_FLAGS_reg0_aux);
	cpu.setParityFlag(pflag_nef_INC_O32_FLAGS_reg0_parity);
	// eip and esp are written last, after every step that can fault. This keeps a fault from
	// leaving them half-updated.
	cpu.eip = eip_nef_CALL_O32_A32_cs_eip_reg0_new_eip_temp0;
	cpu.esp = esp_nef_CALL_O32_A32_ss_esp_new_esp_temp0;
	return x86count;
    }

    public int getX86Length()
    {
	// This is the same 11 that execute adds to eip to form the return address.
	return 11;
    }

    public int getX86Count()
    {
	return 2;
    }

    public int[] getMicrocodes()
    {
	int[] array = new int[12];
	array[0] = 14;
	array[1] = 229;
	array[2] = -19376;
	array[3] = 169;
	array[4] = 54;
	array[5] = 161;
	array[6] = 170;
	array[7] = 0;
	array[8] = 2;
	array[9] = 255;
	array[10] = -25195;
	array[11] = 472;
	return array;
    }

    public int[] getPositions()
    {
	// The first eight entries are 6 and the last four are 11. These match the offsets execute uses
	// for the fault point of the call and for the return address.
	int[] array = new int[12];
	array[0] = 6;
	array[1] = 6;
	array[2] = 6;
	array[3] = 6;
	array[4] = 6;
	array[5] = 6;
	array[6] = 6;
	array[7] = 6;
	array[8] = 11;
	array[9] = 11;
	array[10] = 11;
	array[11] = 11;
	return array;
    }
}
